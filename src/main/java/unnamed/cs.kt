package unnamed

import androidx.compose.foundation.layout.PaddingValues

/** A shrunk class holding Miuix `SwitchPreference` ([SettingsToggle.switchPreference]). */
object cs {
    @JvmStatic
    fun d(
        checked: Boolean,
        onCheckedChange: (Any?) -> Any?,
        title: String,
        summary: String?,
        insideMargin: PaddingValues,
        composer: Any,
        changed: Int,
        defaults: Int,
    ) = SettingsToggle.switchPreference(checked, onCheckedChange, title, summary, insideMargin, g70.of(composer), changed, defaults)
}
