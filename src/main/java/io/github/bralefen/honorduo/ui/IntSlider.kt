/*
 * Draws one integer settings row with a Miuix slider and an optional reset icon, and snaps the
 * slider's float progress back to whole steps before reporting it. The composable overload holds
 * the layout and the snapping. The second overload serves explicit-composer callers: it fills
 * defaulted arguments from the defaults bits and wraps their untyped callbacks.
 */
@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import io.github.bralefen.honorduo.R
import kotlin.math.roundToInt
import top.yukonga.miuix.kmp.basic.Slider
import top.yukonga.miuix.kmp.theme.MiuixTheme
import unnamed.g70
import unnamed.UiComposer

/**
 * A settings row with a slider over `min..max` in steps of [step]: its title and summary, the value
 * with its [suffix], and a button that runs [onReset]. A move reports the new value (snapped to a
 * step, within the range) only when it differs; a disabled row reports nothing.
 */
@Composable
fun IntSlider(
    value: Int,
    min: Int,
    max: Int,
    title: String,
    summary: String?,
    enabled: Boolean,
    onChange: (Int) -> Unit,
    step: Int = 1,
    suffix: String? = null,
    onReset: (() -> Unit)? = null,
) {
    val colors = MiuixTheme.colorScheme
    // For example, min 0, max 100 and step 5 give 20, so the slider gets steps = 19. A step below
    // 1 counts as 1, and a range shorter than one step still gives 1.
    val stops = maxOf(1, (max - min) / maxOf(1, step))
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // Only the title dims when the row is disabled; the summary and the value keep the
                // summary colour.
                Text(title, color = if (enabled) colors.onSurface else colors.onSurfaceVariant, style = MiuixTheme.textStyles.body1)
                if (summary != null) Text(summary, color = colors.onSurfaceVariantSummary, style = MiuixTheme.textStyles.body2)
            }
            Text(value.toString() + suffix.orEmpty(), color = colors.onSurfaceVariantSummary, style = MiuixTheme.textStyles.body2)
            if (onReset != null) {
                Icon(
                    painterResource(R.drawable.ic_lucide_rotate_ccw),
                    stringResource(R.string.color_reset_default),
                    Modifier.padding(start = 8.dp).size(20.dp).clickable(enabled, role = Role.Button) { onReset() },
                    tint = colors.onSurfaceVariantSummary,
                )
            }
        }
        Slider(
            progress = value.toFloat(),
            onProgressChange = { p ->
                val next = (min + ((p - min) / step).roundToInt() * step).coerceIn(min, max)
                if (next != value) onChange(next)
            },
            enabled = enabled,
            minValue = min.toFloat(),
            maxValue = max.toFloat(),
            steps = stops - 1,
        )
    }
}

/** [IntSlider] as explicit-composer code calls it: bit 7 of [defaults] leaves [step] at 1, bit 8 [suffix] at null. */
fun IntSlider(
    value: Int,
    min: Int,
    max: Int,
    title: String,
    summary: String?,
    enabled: Boolean,
    onChange: (Any?) -> Any?,
    step: Int,
    suffix: String?,
    onReset: (() -> Any?)?,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) = g70.of(composer).compose {
    // For example, defaults 384 sets both bits, so step becomes 1 and suffix becomes null whatever
    // was passed. A null onReset stays null, and each callback is wrapped to return Unit.
    IntSlider(
        value, min, max, title, summary, enabled, { onChange.invoke(it) },
        if (defaults and 128 != 0) 1 else step,
        if (defaults and 256 != 0) null else suffix,
        onReset?.let { reset -> { reset.invoke(); Unit } },
    )
}
