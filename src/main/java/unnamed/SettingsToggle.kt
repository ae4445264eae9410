/*
 * Shows a Miuix switch preference from explicit-composer code by running it inside
 * g70.of(composer).compose.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import top.yukonga.miuix.kmp.preference.SwitchPreference

/** Miuix `SwitchPreference` as explicit-composer code calls it. */
object SettingsToggle {
    /** [defaults] is the real signature's mask: the parameters this form does not take keep their defaults. */
    @JvmStatic
    fun switchPreference(
        checked: Boolean,
        onCheckedChange: (Any?) -> Any?,
        title: String,
        summary: String?,
        insideMargin: PaddingValues,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ) = g70.of(composer).compose {
        // onCheckedChange is wrapped in a lambda so the typed Boolean callback the switch expects
        // reaches the untyped one; its return value is discarded.
        SwitchPreference(checked, { onCheckedChange(it) }, title, summary = summary, insideMargin = insideMargin)
    }
}
