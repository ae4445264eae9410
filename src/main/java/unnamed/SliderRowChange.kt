/*
 * Forwards a slider's new value, with the row's spec and edit callback, to
 * PartControlsKt.dispatchSliderValue.
 */
package unnamed

import io.github.bralefen.honorduo.ui.PartControlsKt
import io.github.bralefen.honorduo.ui.SliderSpec

/** A slider row's change callback (kind 4): hands the new value on as an edit of its spec. */
class SliderRowChange(private val onEdit: (Any?) -> Any?, private val spec: SliderSpec, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        // The value must be an Int; other kinds throw IllegalStateException.
        4 -> PartControlsKt.dispatchSliderValue(onEdit, spec, value as Int)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
