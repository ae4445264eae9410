// Stand-in for Miuix's RadioButton (top.yukonga.miuix.kmp.basic): a round mark, filled with a check dot
// while selected, and its colours (RadioButtonColors).
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.theme.MiuixTheme

open class RadioButtonColors(val selectedColor: Color, val checkColor: Color)

@Composable
fun RadioButton(selected: Boolean, colors: RadioButtonColors, modifier: Modifier = Modifier) {
    val ring = MiuixTheme.colorScheme.onSurfaceVariant
    Canvas(modifier.size(22.dp)) {
        val r = size.minDimension / 2f
        if (selected) {
            drawCircle(colors.selectedColor, r)
            drawCircle(colors.checkColor, r * 0.38f)
        } else {
            drawCircle(ring, r - 1.dp.toPx(), style = Stroke(1.5.dp.toPx()))
        }
    }
}
