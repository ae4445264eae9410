package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import io.github.bralefen.honorduo.R
import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioSettings

// Preview for one settings part: the readout sample, a released part on its own, or the small preview.
@Composable
fun DrawingSettingsPreview(
    part: TrioSettingsPart,
    settings: TrioSettings,
    scene: PreviewScene,
    outPreview: Boolean,
) {
    val appearance = TrioAppearance.of(settings)
    val cornerShape = RoundedCornerShape(12.dp)
    // Readouts ignore the scene and the released part and always show the sample with its summary.
    if (part == TrioSettingsPart.Readouts) {
        DrawingReadoutSample(
            settings,
            outPreview,
            Modifier
                .fillMaxWidth()
                .height(92.dp),
        )
        Text(
            text = stringResource(R.string.drawing_readout_sample_summary),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(vertical = 4.dp),
        )
    } else {
        // The bolt only shows while charging, so its preview forces the charging scene.
        val previewScene = if (part == TrioSettingsPart.Bolt && !scene.charging) {
            // A scene that is already charging is kept as it is, so its other values such as quick
            // charging still show.
            PreviewScene.Charging
        } else {
            scene
        }
        // A nonzero released part is drawn on its own and the function returns, so the forced
        // charging scene applies only to the small preview below.
        val released = releasedPart(part, settings)
        if (released != 0) {
            DrawingPartPreview(
                settings,
                released,
                outPreview,
                Modifier
                    .fillMaxWidth()
                    .height(92.dp)
                    .clip(cornerShape),
            )
            return
        }

        // At most one of the two "only" flags can be true, since each depends on a different part.
        DrawingSmallPreview(
            settings = settings,
            scene = previewScene,
            outPreview = outPreview,
            modifier = Modifier
                .fillMaxWidth()
                .height(92.dp)
                .clip(cornerShape),
            outTypeOnly = part == TrioSettingsPart.Type && appearance.typeOutOfRing,
            outSignalOnly = part == TrioSettingsPart.Mobile && appearance.stackedOut(),
        )
    }
}

@Composable
private fun DrawingSmallPreview(
    settings: TrioSettings,
    scene: PreviewScene,
    outPreview: Boolean,
    modifier: Modifier,
    outTypeOnly: Boolean = false,
    outSignalOnly: Boolean = false,
) {
    // The factory runs once per view, and update reassigns every property on each run, including
    // clearing highlight, so a reused view keeps no earlier state.
    AndroidView(
        factory = { context -> TrioPreviewView(context) },
        modifier = modifier,
        update = { view ->
            view.settings = settings
            view.outTypeOnly = outTypeOnly
            view.outSignalOnly = outSignalOnly
            view.highlight = null
            // Dark or light preview background with a matching white or black foreground.
            view.previewBackground = if (outPreview) -14935265 else -855305
            view.setForeground(if (outPreview) -1 else -16777216)
            view.setState(
                scene.level,
                scene.charging,
                scene.quickCharging,
                scene.powerSave,
                scene.low,
                scene.wifiLevel,
                4,
                getPreviewSlots(scene),
                "5GA",
            )
        },
    )
}

@Composable
private fun DrawingStyleSelector(
    settings: TrioSettings,
    scene: PreviewScene,
    outPreview: Boolean,
    settingsForStyle: (Int) -> TrioSettings,
    onStyleSelected: (Int) -> Unit,
) {
    // A row of style cards side by side; tapping a card selects that style.
    val styles = listOf(0, 2)
    // Read by index alongside styles, so both lists must keep the same order and length, or a card
    // gets the wrong label or the lookup throws.
    val styleLabels = listOf(R.string.trio_style_ring, R.string.trio_style_capsule)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        styles.forEachIndexed { index, style ->
            val selected = settings.trioStyle == style
            // Cached per style and settings. settingsForStyle is not a key, so a new lambda with
            // the same style and settings reuses the earlier result.
            val styleSettings = remember(style, settings) {
                settings.withComponentsFrom(settingsForStyle(style), style)
            }
            // Cards cannot be tapped while settings are disabled, but the selected state is still
            // reported for accessibility.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        if (selected) {
                            MaterialTheme.colorScheme.primaryContainer
                        } else {
                            MaterialTheme.colorScheme.surfaceVariant
                        },
                    )
                    .border(
                        width = if (selected) 2.dp else 0.dp,
                        color = if (selected) MaterialTheme.colorScheme.primary else Color.Transparent,
                        shape = RoundedCornerShape(12.dp),
                    )
                    .semantics { this.selected = selected }
                    .clickable(enabled = settings.enabled, role = Role.RadioButton) { onStyleSelected(style) }
                    .padding(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each card draws the full style without the out-only flags, at a shorter height
                // than the single-part preview.
                DrawingSmallPreview(
                    settings = styleSettings,
                    scene = scene,
                    outPreview = outPreview,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp),
                )
                Text(
                    stringResource(styleLabels[index]),
                    style = MaterialTheme.typography.labelMedium,
                    color = if (selected) {
                        MaterialTheme.colorScheme.onPrimaryContainer
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                )
            }
        }
    }
}
