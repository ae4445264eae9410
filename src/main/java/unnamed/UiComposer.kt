package unnamed

import androidx.compose.runtime.Composer

/**
 * `androidx.compose.runtime.Composer` as the files' explicit-composer functions take it. The real
 * interface is sealed, so this is a wrapper of it: every one is a [g70] made by [g70.of].
 */
interface UiComposer {
    /** The real composer, for calls into the Compose runtime. */
    val real: Composer
}
