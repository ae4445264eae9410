package io.github.bralefen.honorduo.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import io.github.bralefen.honorduo.R
import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioSettings

/**
 * Chips for each settings part, three per row; tapping a chip passes its part to onPart.
 */
@Composable
private fun DrawingPartLibrary(
    appearance: TrioAppearance,
    onPart: (TrioSettingsPart) -> Unit,
) {
    // The clock part is only offered in capsule or ring form.
    val parts = listOf(
        TrioSettingsPart.Appearance,
        TrioSettingsPart.Battery,
        TrioSettingsPart.Wifi,
        TrioSettingsPart.Mobile,
        TrioSettingsPart.Value,
        TrioSettingsPart.Bolt,
        TrioSettingsPart.Type,
        TrioSettingsPart.Readouts,
    ) + if (!appearance.capsule && !appearance.ring) emptyList() else listOf(TrioSettingsPart.Clock)
    // Rows of three; the last row may hold one or two.
    parts.chunked(3).forEach { rowParts ->
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            rowParts.forEach { part ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                        .clickable(role = Role.Button) { onPart(part) }
                        .padding(horizontal = 6.dp, vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    val labelRes = when {
                        // A battery part drawn as a ring is titled as the ring.
                        part == TrioSettingsPart.Battery && appearance.ring ->
                            R.string.drawing_part_ring
                        else -> drawingPartLabel(part)
                    }
                    Text(
                        text = stringResource(labelRes),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
            // Pad a short last row so its chips keep the width of a full row.
            repeat(3 - rowParts.size) {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * Hosts a TrioPreviewView that draws only the given part against fixed sample state, in dark or
 * light colors.
 */
@Composable
private fun DrawingPartPreview(
    settings: TrioSettings,
    part: Int,
    dark: Boolean,
    modifier: Modifier,
) {
    // The factory runs once per view; update reapplies settings, part, colors and sample state
    // whenever these inputs change.
    AndroidView(
        factory = { context -> TrioPreviewView(context) },
        modifier = modifier,
        update = { view ->
            view.setSettings(settings)
            view.setOutTypeOnly(false)
            view.setOutSignalOnly(false)
            view.setPartOnly(part)
            view.setHighlight(null)
            view.setPreviewBackground(if (dark) 0xFF1C1B1F.toInt() else 0xFFF2F2F7.toInt())
            view.setForeground(if (dark) 0xFFFFFFFF.toInt() else 0xFF000000.toInt())
            view.setState(64, false, false, false, false, 3, 4, PREVIEW_SLOTS, if (part == 5) "5GA" else null)
        },
    )
}

private val PREVIEW_SLOTS = intArrayOf(2, 4)

/**
 * Sample readout text sized to fill the box, one line per enabled readout, using the appearance's
 * type weight.
 */
@Composable
private fun DrawingReadoutSample(settings: TrioSettings, dark: Boolean, modifier: Modifier) {
    val appearance = TrioAppearance.of(settings)
    // Falls back to a single temperature line when neither readout is enabled, so there is always
    // at least one line and heightFit never divides by zero.
    val parts =
        listOfNotNull(
            "9.6W".takeIf { settings.perfPower },
            "32°C".takeIf { settings.perfTemp },
        ).ifEmpty { listOf("32°C") }
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    BoxWithConstraints(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color(if (dark) 0xFF1C1B1F else 0xFFF2F2F7)),
        contentAlignment = Alignment.Center,
    ) {
        // Fit the text to the box: the width from the longest line measured at 100sp,
        // the height from the number of lines.
        val longest = parts.maxByOrNull { it.length } ?: ""
        val layout = if (longest.isEmpty()) {
            null
        } else {
            textMeasurer.measure(
                longest,
                style = TextStyle(fontSize = 100.sp, fontWeight = FontWeight(appearance.perfTypeWeight())),
                maxLines = 1,
            )
        }
        val widthPerUnit = if (layout != null) {
            // Width in dp of one font-size unit, from the measurement at 100sp.
            with(density) { layout.size.width.toDp() }.value / 100f
        } else {
            0f
        }
        // The longest line may take 86% of the box width.
        val widthFit = if (widthPerUnit > 0f) maxWidth.value * 0.86f / widthPerUnit else 0f
        // Each line is budgeted 1.35 × the size, a little more than the 1.3 line height set below,
        // within 82% of the box height.
        val heightFit = maxHeight.value * 0.82f / (parts.size * 1.35f)
        val textSize = minOf(if (widthFit > 0f) widthFit else heightFit, heightFit)
        Text(
            text = parts.joinToString("\n"),
            color = if (dark) Color.White else Color.Black,
            fontSize = with(density) { textSize.dp.toSp() },
            fontWeight = FontWeight(appearance.perfTypeWeight()),
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center,
            lineHeight = with(density) { (textSize * 1.3f).dp.toSp() },
        )
    }
}

/**
 * A titled section: a header above a card whose content is padded by padding, DrawingItemMargin by
 * default.
 */
@Composable
private fun DrawingSection(
    @StringRes title: Int,
    padding: PaddingValues = DrawingItemMargin,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column {
        SectionHeader(
            stringResource(title),
            Modifier.padding(top = 4.dp),
            PaddingValues(start = 18.dp, top = 8.dp, end = 18.dp, bottom = 8.dp),
        )
        SectionCard {
            Column(Modifier.padding(padding), content = content)
        }
    }
}

private val DrawingItemMargin = PaddingValues(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 16.dp)
