// Stand-in for Miuix's BasicComponent (top.yukonga.miuix.kmp.basic) in the form a radio row calls it:
// title and summary in given colours, a start action before them, end actions after, and a role.
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
    titleColor: Color,
    summary: String?,
    summaryColor: Color,
    startAction: @Composable () -> Unit,
    endActions: @Composable RowScope.() -> Unit,
    insideMargin: PaddingValues,
    onClick: (() -> Unit)?,
    role: Role?,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier.fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(enabled, role = role, onClick = onClick) else Modifier)
            .padding(insideMargin),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        startAction()
        Spacer(Modifier.size(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = if (enabled) titleColor else MiuixTheme.colorScheme.onSurfaceVariant, style = MiuixTheme.textStyles.body1)
            if (summary != null) Text(summary, color = summaryColor, style = MiuixTheme.textStyles.body2)
        }
        endActions()
    }
}
