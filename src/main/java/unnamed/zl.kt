package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import top.yukonga.miuix.kmp.theme.Colors

/** Miuix `Colors` under its shrunk name: getters return packed colours, [i] and [S] are state-held colours. */
class zl(colors: Colors) : Palette(colors) {
    /** onPrimary. */
    @JvmField val i: State<Color> = mutableStateOf(onPrimary)

    /** onSecondaryContainer. */
    @JvmField val S: State<Color> = mutableStateOf(onSecondaryContainer)

    /** onPrimary. */
    fun c(): Long = onPrimary.value.toLong()

    /** onSurfaceVariantSummary. */
    fun g(): Long = onSurfaceVariantSummary.value.toLong()

    /** primary. */
    fun h(): Long = primary.value.toLong()

    /** secondaryContainer. */
    fun k(): Long = secondaryContainer.value.toLong()
}
