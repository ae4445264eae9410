package unnamed

import androidx.compose.foundation.layout.PaddingValues

/** Miuix `SwitchPreference` ([SettingsToggle.switchPreference]) for a caller holding any composer wrapper. */
object SwitchPreferences {
    @JvmStatic
    fun switchPreference(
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
