// Stand-in for Miuix's Slider (top.yukonga.miuix.kmp.basic): a track from minValue to maxValue with
// `steps` stops between them; it reports no change while disabled.
package top.yukonga.miuix.kmp.basic

import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun Slider(
    progress: Float,
    onProgressChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    minValue: Float = 0f,
    maxValue: Float = 1f,
    steps: Int = 0,
) {
    val colors = MiuixTheme.colorScheme
    androidx.compose.material3.Slider(
        value = progress.coerceIn(minValue, maxValue),
        onValueChange = { if (enabled) onProgressChange(it) },
        modifier = modifier,
        enabled = enabled,
        valueRange = minValue..maxValue,
        steps = steps,
        colors = SliderDefaults.colors(
            thumbColor = colors.onPrimary,
            activeTrackColor = colors.primary,
            inactiveTrackColor = colors.secondaryContainer,
        ),
    )
}
