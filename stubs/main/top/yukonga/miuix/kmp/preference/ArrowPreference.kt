// Stand-in for Miuix's ArrowPreference (top.yukonga.miuix.kmp.preference): a clickable settings row with
// an optional start action, a title, a summary and an arrow at its end.
package top.yukonga.miuix.kmp.preference

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun ArrowPreference(
    title: String,
    modifier: Modifier = Modifier,
    summary: String? = null,
    startAction: (@Composable () -> Unit)? = null,
    insideMargin: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    val colors = MiuixTheme.colorScheme
    Row(
        modifier.fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(enabled, role = Role.Button, onClick = onClick) else Modifier)
            .padding(insideMargin),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (startAction != null) {
            startAction()
            androidx.compose.foundation.layout.Spacer(Modifier.size(12.dp))
        }
        Column(Modifier.weight(1f)) {
            Text(title, color = if (enabled) colors.onSurface else colors.onSurfaceVariant, style = MiuixTheme.textStyles.body1)
            if (summary != null) Text(summary, color = colors.onSurfaceVariantSummary, style = MiuixTheme.textStyles.body2)
        }
        val arrow = colors.onSurfaceVariant
        Canvas(Modifier.padding(start = 8.dp).size(width = 8.dp, height = 14.dp)) {
            val w = 1.5.dp.toPx()
            drawLine(arrow, Offset(0f, 0f), Offset(size.width, size.height / 2), w)
            drawLine(arrow, Offset(size.width, size.height / 2), Offset(0f, size.height), w)
        }
    }
}
