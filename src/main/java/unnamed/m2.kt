package unnamed

import androidx.compose.ui.Alignment

/** A shrunk class holding the `ComposeUiNode` setters and the `Alignment` constants. */
object m2 {
    /** `SetMeasurePolicy`. */
    @JvmField val A = l7(UiConstants.setMeasurePolicy)

    /** `SetCompositeKeyHash`. */
    @JvmField val B = l7(UiConstants.setKeyHash)

    /** `SetModifier`. */
    @JvmField val y = l7(UiConstants.setModifier)

    /** `SetResolvedCompositionLocals`. */
    @JvmField val z = l7(UiConstants.setLocals)

    /** `Alignment.TopStart`. */
    @JvmField val f: Alignment = Alignment.TopStart

    /** `Alignment.Top`. */
    @JvmField val o: Alignment.Vertical = Alignment.Top

    /** `Alignment.CenterVertically`. */
    @JvmField val p: Alignment.Vertical = Alignment.CenterVertically

    /** `Alignment.Start`. */
    @JvmField val r: Alignment.Horizontal = Alignment.Start
}
