// Stand-in for Miuix's BasicComponent (top.yukonga.miuix.kmp.basic) in the form a radio row calls it:
// title and summary in given colours, a start action before them, end actions after, and a role.
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role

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
) = BasicComponent(
    title, modifier, summary, onClick, endActions, insideMargin, enabled,
    titleColor = titleColor, summaryColor = summaryColor, startAction = startAction, role = role,
)
