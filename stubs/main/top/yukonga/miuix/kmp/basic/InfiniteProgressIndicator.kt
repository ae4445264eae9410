// Stand-in for Miuix's InfiniteProgressIndicator (top.yukonga.miuix.kmp.basic): a spinning arc of
// the given size.
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.delay
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun InfiniteProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color? = null,
    strokeWidth: Dp,
    size: Dp,
) {
    val arcColor = color ?: MiuixTheme.colorScheme.onSurfaceVariantSummary
    // Turns by time, one turn a second, rather than on every frame.
    val angle by produceState(0f) {
        while (true) {
            delay(16)
            value = (value + 360f * 16 / 1000) % 360f
        }
    }
    Canvas(modifier.size(size)) {
        drawArc(
            color = arcColor,
            startAngle = angle,
            sweepAngle = 270f,
            useCenter = false,
            style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round),
        )
    }
}
