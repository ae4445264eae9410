// Stand-in for Miuix's ArrowPreference (top.yukonga.miuix.kmp.preference): a clickable settings row with
// an optional start action, a title, a summary and an arrow at its end.
package top.yukonga.miuix.kmp.preference

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.basic.BasicComponent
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
    BasicComponent(
        title, modifier, summary, onClick,
        endActions = {
            val arrow = MiuixTheme.colorScheme.onSurfaceVariant
            Canvas(Modifier.padding(start = 8.dp).size(width = 8.dp, height = 14.dp)) {
                val w = 1.5.dp.toPx()
                drawLine(arrow, Offset(0f, 0f), Offset(size.width, size.height / 2), w)
                drawLine(arrow, Offset(size.width, size.height / 2), Offset(0f, size.height), w)
            }
        },
        insideMargin = insideMargin, enabled = enabled, startAction = startAction, role = Role.Button,
    )
}
