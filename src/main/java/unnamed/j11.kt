/*
 * Turns a captured edit callback into a no-argument reset action: kind 0 runs
 * dispatchLowThresholdReset and kind 1 runs dispatchTempThresholdReset; other kinds throw.
 */
package unnamed

import io.github.bralefen.honorduo.ui.PartControlsKt

/** The threshold sliders' reset actions, one kind per lambda. */
class j11(private val onEdit: (Any?) -> Any?, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> PartControlsKt.dispatchLowThresholdReset(onEdit)
        1 -> PartControlsKt.dispatchTempThresholdReset(onEdit)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
