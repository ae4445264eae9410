/*
 * Runs a no-argument action chosen by kind, casting the two captured values to what its handler
 * takes: a part and a state for priority editing, a callback and a role colour for picking, or a
 * slider spec and a callback for reset.
 */
package unnamed

import androidx.compose.runtime.MutableState
import io.github.bralefen.honorduo.render.TrioZones
import io.github.bralefen.honorduo.ui.PartControlsKt
import io.github.bralefen.honorduo.ui.RoleColor
import io.github.bralefen.honorduo.ui.SliderSpec
import io.github.bralefen.honorduo.ui.onPriorityEdit

/** Merged actions capturing two values, one kind per lambda. */
class t3(private val first: Any?, private val second: Any?, private val kind: Byte) : () -> Any? {
    /**
     * Kinds 19 and 20 take the callback in opposite positions. A wrong cast throws
     * ClassCastException, and any other kind throws IllegalStateException.
     */
    override fun invoke(): Any? = when (kind.toInt()) {
        8 -> onPriorityEdit(first as TrioZones.Part, second as MutableState<Any?>)
        19 -> PartControlsKt.pickRoleColor(first as (Any?) -> Any?, second as RoleColor)
        20 -> PartControlsKt.resetSlider(first as SliderSpec, second as (Any?) -> Any?)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
