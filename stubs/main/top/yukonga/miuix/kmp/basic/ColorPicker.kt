// Stand-in for Miuix's ColorPicker (top.yukonga.miuix.kmp.basic): a preview of the colour over sliders
// for its hue, saturation, brightness and opacity; every move reports the new colour.
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ColorPicker(
    initialColor: Color,
    onColorChanged: (Color) -> Unit,
    modifier: Modifier = Modifier,
    showPreview: Boolean = true,
) {
    // Hue (0-360), saturation, brightness, opacity (0-1).
    var hsva by remember(initialColor) { mutableStateOf(hsva(initialColor)) }
    val color = Color.hsv(hsva[0], hsva[1], hsva[2], hsva[3])
    Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (showPreview) Box(Modifier.fillMaxWidth().height(32.dp).clip(RoundedCornerShape(12.dp)).background(color))
        for (i in 0..3) {
            Slider(hsva[i], { v ->
                hsva = hsva.copyOf().also { it[i] = v }
                onColorChanged(Color.hsv(hsva[0], hsva[1], hsva[2], hsva[3]))
            }, Modifier.fillMaxWidth(), maxValue = if (i == 0) 360f else 1f)
        }
    }
}

private fun hsva(c: Color): FloatArray {
    val max = maxOf(c.red, c.green, c.blue)
    val delta = max - minOf(c.red, c.green, c.blue)
    val hue = when {
        delta == 0f -> 0f
        max == c.red -> 60 * (((c.green - c.blue) / delta).mod(6f))
        max == c.green -> 60 * ((c.blue - c.red) / delta + 2)
        else -> 60 * ((c.red - c.green) / delta + 4)
    }
    return floatArrayOf(hue, if (max == 0f) 0f else delta / max, max, c.alpha)
}
