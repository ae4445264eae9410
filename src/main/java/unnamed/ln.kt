package unnamed

import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.ui.PartControlsKt
import io.github.bralefen.honorduo.ui.TrioSettingsPart

/** The restart block of `PartSettingsSheet`: runs it again with the arguments it captured. */
class ln(
    private val visible: Boolean,
    private val part: TrioSettingsPart,
    private val settings: TrioSettings,
    private val onEdit: (Any?) -> Any?,
    private val onPickColor: (Any?) -> Any?,
    private val onResetColors: b60,
    private val onDismissRequest: b60,
    private val onDismissed: b60,
    private val header: q60?,
    private val savedSettings: TrioSettings?,
    private val changed: Int,
    private val defaults: Int,
) : (UiComposer, Int) -> Any? {
    override fun invoke(composer: UiComposer, force: Int): Any? = PartControlsKt.restartPartSettingsSheet(
        visible, part, settings, onEdit, onPickColor, onResetColors, onDismissRequest, onDismissed, header,
        savedSettings, changed, defaults, composer, force,
    )
}
