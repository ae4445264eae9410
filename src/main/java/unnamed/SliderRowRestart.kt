/*
 * Replays one SliderRow call on recomposition. It forwards the spec, settings, callback and
 * captured changed mask, plus the runtime's composer and force flags, to
 * PartControlsKt.restartSliderRow.
 */
package unnamed

import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.ui.PartControlsKt
import io.github.bralefen.honorduo.ui.SliderSpec

/** Restart blocks capturing a slider row's arguments, one kind per lambda: kind 7 runs `SliderRow` again. */
class SliderRowRestart(
    private val spec: SliderSpec,
    private val settings: TrioSettings,
    private val onEdit: (Any?) -> Any?,
    private val changed: Int,
    private val kind: Byte,
) : (UiComposer, Int) -> Any? {
    override fun invoke(composer: UiComposer, force: Int): Any? = when (kind.toInt()) {
        // Any kind other than 7 throws IllegalStateException naming the kind.
        7 -> PartControlsKt.restartSliderRow(spec, settings, onEdit, changed, composer, force)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
