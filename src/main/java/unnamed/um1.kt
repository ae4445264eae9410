/*
 * Exposes a pointer scope's view configuration through i. Its Config reads the long-press timeout
 * and the touch slop from the Compose configuration on each call.
 */
package unnamed

import androidx.compose.ui.platform.ViewConfiguration

/** A pointer scope's `viewConfiguration` ([i]) under its shrunk name. */
interface um1 {
    fun i(): Config

    /** `ViewConfiguration`: [c] the long-press timeout in ms, [d] the touch slop in px. */
    class Config(private val real: ViewConfiguration) {
        fun c(): Long = real.longPressTimeoutMillis

        fun d(): Float = real.touchSlop
    }
}
