// Stand-in for Miuix's BasicComponent (top.yukonga.miuix.kmp.basic): a settings row with an optional start
// action, a title, an optional summary and end actions, clickable (with its role) when given an onClick,
// greyed and not clickable when disabled.
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun BasicComponent(
    title: String,
    modifier: Modifier = Modifier,
    summary: String? = null,
    onClick: (() -> Unit)? = null,
    endActions: @Composable RowScope.() -> Unit = {},
    insideMargin: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    titleColor: Color = MiuixTheme.colorScheme.onSurface,
    summaryColor: Color = MiuixTheme.colorScheme.onSurfaceVariantSummary,
    startAction: (@Composable () -> Unit)? = null,
    role: Role? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (onClick != null) {
                    Modifier.clickable(interactionSource, LocalIndication.current, enabled = enabled, role = role, onClick = onClick)
                } else {
                    Modifier
                },
            )
            .padding(insideMargin),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (startAction != null) {
            startAction()
            Spacer(Modifier.size(12.dp))
        }
        Column(Modifier.weight(1f)) {
            Text(title, color = if (enabled) titleColor else MiuixTheme.colorScheme.onSurfaceVariant, style = MiuixTheme.textStyles.body1)
            if (summary != null) Text(summary, color = summaryColor, style = MiuixTheme.textStyles.body2)
        }
        endActions()
    }
}
