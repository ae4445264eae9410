/*
 * Chooses between a plain Miuix Button and one with custom colours.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import top.yukonga.miuix.kmp.basic.Button

/** Miuix `Button(onClick, modifier, colors, content)`; without [colors] it keeps the plain button's. */
@Composable
fun DialogButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: DialogButtonColors? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // A null colors value keeps Miuix's defaults, and content is passed on unchanged.
    if (colors == null) {
        Button(onClick, modifier, content = content)
    } else {
        // colors.color fills the button, and colors.contentColor reaches the content through
        // LocalContentColor, so text and icons inside pick it up.
        Button(onClick, modifier, color = colors.color) {
            CompositionLocalProvider(LocalContentColor provides colors.contentColor) { content() }
        }
    }
}
