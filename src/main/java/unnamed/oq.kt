/*
 * Passes one incoming value, cast to the type its kind expects, together with the captured
 * callback to the handler that the kind picks.
 */
package unnamed

import io.github.bralefen.honorduo.ui.PartControlsKt
import io.github.bralefen.honorduo.ui.onOutOrderChanged

/** Merged callbacks taking one value, one kind per lambda: each hands the value on to the method its file holds. */
class oq(private val captured: (Any?) -> Any?, private val kind: Byte) : (Any?) -> Any? {
    /**
     * Only kinds 2, 5, 6 and 7 are handled; any other kind throws IllegalStateException.
     */
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        2 -> onOutOrderChanged(captured, value as IntArray)
        5 -> PartControlsKt.dispatchRoleColors(captured, value as Boolean)
        6 -> PartControlsKt.dispatchLowThreshold(captured, value as Int)
        7 -> PartControlsKt.dispatchTempThreshold(captured, value as Int)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
