// Stand-in for Miuix's dropdown option (top.yukonga.miuix.kmp.extra DropdownImpl, DropdownColors,
// DropdownDefaults): one item of a dropdown list, coloured when selected and picked by a tap.
package top.yukonga.miuix.kmp.extra

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.theme.MiuixTheme

/** The colours of an option: its text, summary and background, plain and selected, and the selected check. */
class DropdownColors(
    val contentColor: Color,
    val summaryColor: Color,
    val containerColor: Color,
    val selectedContentColor: Color,
    val selectedSummaryColor: Color,
    val selectedContainerColor: Color,
    val selectedIndicatorColor: Color,
)

object DropdownDefaults {
    /** The size of the up-down arrow at the end of a dropdown row. */
    val ArrowIconSize = 10.dp
}

/**
 * Option [index] of [optionSize]: the first and last get extra room at the top and bottom of the
 * list. A tap on an enabled option reports [index]. [compact] trims its height; [checkAtStart]
 * puts the check of the selected option before its text instead of after it.
 */
@Composable
fun DropdownImpl(
    text: String,
    optionSize: Int,
    isSelected: Boolean,
    index: Int,
    colors: DropdownColors,
    enabled: Boolean,
    compact: Boolean,
    checkAtStart: Boolean,
    onSelectedIndexChange: (Int) -> Unit,
) {
    val vertical = if (compact) 10.dp else 16.dp
    val check: @Composable () -> Unit = {
        if (isSelected) {
            Text("✓", Modifier.width(20.dp), color = colors.selectedIndicatorColor, style = MiuixTheme.textStyles.body1)
        } else {
            Spacer(Modifier.width(20.dp))
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isSelected) colors.selectedContainerColor else colors.containerColor)
            .clickable(enabled = enabled, role = Role.DropdownList) { onSelectedIndexChange(index) }
            .alpha(if (enabled) 1f else 0.4f)
            .padding(
                start = 20.dp,
                end = 20.dp,
                top = if (index == 0) vertical + 4.dp else vertical,
                bottom = if (index == optionSize - 1) vertical + 4.dp else vertical,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (checkAtStart) check()
        Text(
            text,
            modifier = Modifier.weight(1f),
            color = if (isSelected) colors.selectedContentColor else colors.contentColor,
            style = MiuixTheme.textStyles.body1,
        )
        Spacer(Modifier.width(12.dp))
        if (!checkAtStart) check()
    }
}
