package unnamed

import androidx.compose.ui.unit.Density

/** `Density` under its shrunk name. */
class vt(real: Density) : Density by real {
    /** `Int.toDp()`, the dp value. */
    fun T0(px: Int): Float = px.toDp().value

    /** `fontScale`. */
    fun n(): Float = fontScale
}
