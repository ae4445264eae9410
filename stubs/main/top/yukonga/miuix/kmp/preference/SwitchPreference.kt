// Stand-in for Miuix's switch preference (SwitchPreference / SuperSwitch): a settings row with a title,
// an optional summary and a switch at its end; tapping the row flips the switch.
package top.yukonga.miuix.kmp.preference

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.basic.BasicComponent
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun SwitchPreference(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    title: String,
    modifier: Modifier = Modifier,
    summary: String? = null,
    insideMargin: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
    enabled: Boolean = true,
) {
    BasicComponent(
        title = title,
        modifier = modifier.toggleable(
            value = checked,
            enabled = enabled && onCheckedChange != null,
            role = Role.Switch,
            onValueChange = { onCheckedChange?.invoke(it) },
        ),
        summary = summary,
        endActions = {
            Switch(
                checked = checked,
                onCheckedChange = null,
                enabled = enabled,
                colors = SwitchDefaults.colors(checkedTrackColor = MiuixTheme.colorScheme.primary),
            )
        },
        insideMargin = insideMargin,
        enabled = enabled,
    )
}
