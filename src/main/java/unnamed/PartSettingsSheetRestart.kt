/*
 * Holds every argument of one PartSettingsSheet call so the whole call can be replayed when its
 * group recomposes. invoke forwards them unchanged and in order to
 * PartControlsKt.restartPartSettingsSheet, together with the composer and flags the runtime
 * passes.
 */
package unnamed

import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.ui.PartControlsKt
import io.github.bralefen.honorduo.ui.TrioSettingsPart

/** The restart block of `PartSettingsSheet`: runs it again with the arguments it captured. */
class PartSettingsSheetRestart(
    private val visible: Boolean,
    private val part: TrioSettingsPart,
    private val settings: TrioSettings,
    private val onEdit: (Any?) -> Any?,
    private val onPickColor: (Any?) -> Any?,
    private val onResetColors: () -> Any?,
    private val onDismissRequest: () -> Any?,
    private val onDismissed: () -> Any?,
    private val header: ((Any?, Any?) -> Any?)?,
    private val savedSettings: TrioSettings?,
    private val changed: Int,
    private val defaults: Int,
) : (UiComposer, Int) -> Any? {
    /**
     * force comes from the runtime at recomposition, while changed and defaults are the masks
     * captured from the first call.
     */
    override fun invoke(composer: UiComposer, force: Int): Any? = PartControlsKt.restartPartSettingsSheet(
        visible, part, settings, onEdit, onPickColor, onResetColors, onDismissRequest, onDismissed, header,
        savedSettings, changed, defaults, composer, force,
    )
}
