package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import top.yukonga.miuix.kmp.basic.BasicComponent

/** Miuix `BasicComponent` as the dropdown row uses it. */
@Composable
fun PreferenceRow(
    modifier: Modifier,
    title: String,
    subtitle: String?,
    endActions: @Composable RowScope.() -> Unit,
    insideMargin: PaddingValues,
    onClick: () -> Unit,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
) = BasicComponent(title, modifier, subtitle, onClick, endActions, insideMargin, enabled, interactionSource)
