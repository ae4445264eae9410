// Stand-in for Miuix's buttons (top.yukonga.miuix.kmp.basic): Button (a rounded filled button around a
// row of content) and TextButton (the same with a text).
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = MiuixTheme.colorScheme.secondaryContainer,
    insideMargin: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
    content: @Composable RowScope.() -> Unit,
) {
    CompositionLocalProvider(LocalContentColor provides MiuixTheme.colorScheme.onSecondaryContainer) {
        Row(
            modifier.defaultMinSize(minWidth = 58.dp, minHeight = 40.dp).clip(RoundedCornerShape(16.dp)).background(color)
                .clickable(enabled, role = Role.Button, onClick = onClick).padding(insideMargin),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}

@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    primary: Boolean = false,
) {
    val colors = MiuixTheme.colorScheme
    Button(onClick, modifier, enabled, if (primary) colors.primary else colors.secondaryContainer) {
        Text(text, color = if (primary) colors.onPrimary else colors.onSecondaryContainer, style = MiuixTheme.textStyles.button)
    }
}
