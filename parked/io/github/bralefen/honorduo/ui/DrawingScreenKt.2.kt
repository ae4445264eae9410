package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.viewinterop.AndroidView
import io.github.bralefen.honorduo.R
import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.render.TrioZones

/** Large live preview that reacts to taps on its zones. */
@Composable
private fun DrawingGlyph(
    settings: TrioSettings, scene: PreviewScene, isDark: Boolean, selected: TrioZones.Zone?,
    onSelect: (TrioSettingsPart?) -> Unit, onOpenPart: (TrioSettingsPart) -> Unit,
    onPickPartColor: (TrioSettingsPart) -> Unit,
    onPickBg: () -> Unit, modifier: Modifier = Modifier,
) {
    // The pointerInput block below restarts only when settings or scene change. These wrappers let
    // the running gesture loop call the newest callbacks without restarting.
    val select by rememberUpdatedState(onSelect)
    val open by rememberUpdatedState(onOpenPart)
    val pickPartColor by rememberUpdatedState(onPickPartColor)
    val pickBg by rememberUpdatedState(onPickBg)
    // Holds the view built by AndroidView so taps can be hit-tested against it.
    val views = remember { arrayOfNulls<TrioPreviewView>(1) }
    // This returns null until the AndroidView factory has stored the view, so an early tap counts
    // as hitting no zone.
    val zoneAt = { offset: Offset -> views[0]?.zoneAt(offset.x, offset.y) }
    Box(
        modifier.fillMaxWidth().height(200.dp).clip(RoundedCornerShape(16.dp))
            .pointerInput(settings, scene) {
                awaitEachGesture {
                    val down = awaitFirstDown()
                    val hit = zoneAt(down.position)
                    val part = hit?.let(::zonePart)
                    if (part != null) {
                        // Long-press opens the detail card; a short tap recolors in place.
                        val longPressMs = viewConfiguration.longPressTimeoutMillis
                        // withTimeoutOrNull gives null both when the long-press timeout passes and
                        // when waitForUpOrCancellation itself returns null, so a null result here
                        // does not by itself mean a long press.
                        val up = withTimeoutOrNull(longPressMs) {
                            waitForUpOrCancellation()
                        }
                        if (up != null) {
                            pickPartColor(part)
                        } else {
                            // A consumed change marks the press as cancelled rather than timed
                            // out. In that case neither the part nor its card is opened.
                            val canceled = currentEvent.changes.fastAny { it.isConsumed }
                            if (!canceled) {
                                select(part); open(part)
                                // Read the rest of the press until every pointer is up, so lifting
                                // the finger after a long press does not also count as a tap.
                                do {
                                    val event = awaitPointerEvent()
                                } while (event.changes.fastAny { it.pressed })
                            }
                        }
                        return@awaitEachGesture
                    }
                    // Only taps that miss every part reach this point.
                    val up = waitForUpOrCancellation()
                    if (up == null) {
                        // A cancelled tap leaves the selection as it is. A tap that was not
                        // consumed but found no release clears the selection.
                        val canceled = currentEvent.changes.fastAny { it.isConsumed }
                        if (!canceled) select(null)
                        return@awaitEachGesture
                    }
                    // A tap on the background opens the background picker. A tap on any other zone
                    // that has no part clears the selection.
                    if (hit == TrioZones.Zone.BG) pickBg() else select(null)
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // The factory runs once per view instance and records the view for hit-testing. update
        // runs again whenever the values it reads change.
        AndroidView(
            factory = { context ->
                TrioPreviewView(context).also { views[0] = it }
            },
            modifier = Modifier.fillMaxSize(),
            update = { v ->
                v.settings = settings
                v.setOutTypeOnly(false); v.setOutSignalOnly(false)
                v.setPreviewBackground(if (isDark) 0xFF1C1B1F.toInt() else 0xFFF2F2F7.toInt())
                v.setForeground(if (isDark) 0xFFFFFFFF.toInt() else 0xFF000000.toInt())
                v.highlight = selected
                v.setState(
                    scene.level, scene.charging, scene.quickCharging, scene.powerSave,
                    scene.low, scene.wifiLevel, 4, getPreviewSlots(scene), "5GA",
                )
            },
        )
    }
}

/** The parts that sit outside the status-bar ring, listed from the end of
 *  `outOrder`, each with its own small preview and label. Tapping a part picks
 *  its color; the arrows move it within `outOrder`. */
@Composable
private fun DrawingOutsideParts(
    settings: TrioSettings, scene: PreviewScene, isDark: Boolean,
    onPickPartColor: (TrioSettingsPart) -> Unit, onOutOrderChange: (IntArray) -> Unit,
) {
    val appearance = TrioAppearance.of(settings)
    val outOrder = settings.outOrder
    val stackTypeShown = appearance.stackTypeShown()
    // Only the parts that actually get an outward slot are listed (1 = signal,
    // 2 = perf, 3 = type). Hiding everything drops the row entirely.
    val ids = outOrder.filter { id ->
        when (id) {
            1 -> appearance.signalOutOfRing
            2 -> appearance.perfAnywhere()
            // Type gets its own slot only when it is not shown stacked, and when signal is either
            // inside the ring or stacked.
            3 -> appearance.typeOutOfRing && !stackTypeShown &&
                (!appearance.signalOutOfRing || appearance.stackedSignal)
            else -> false
        }
    }.toIntArray()
    if (ids.isEmpty()) return
    // The row shows the list in reverse, so the last listed part appears first on screen.
    val shown = ids.reversedArray()

    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            for ((pos, id) in shown.withIndex()) {
                // An id with no part is skipped, but it still takes up a position in the index
                // arithmetic below.
                val part = trioSettingsPartFor(id) ?: continue
                // Position of this part in ids, which keeps the order of outOrder.
                val index = ids.size - 1 - pos
                Column(
                    Modifier.weight(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .background(MaterialTheme.colorScheme.surface)
                        .clickable(role = Role.Button) { onPickPartColor(part) }
                        .padding(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    when (part) {
                        TrioSettingsPart.Type -> if (appearance.typeOutOfRing) {
                            DrawingSmallPreview(
                                settings, scene, isDark, Modifier.fillMaxWidth().height(58.dp),
                                part == TrioSettingsPart.Type, part == TrioSettingsPart.Mobile,
                            )
                        } else {
                            Box(
                                Modifier.fillMaxWidth().height(58.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    stringResource(R.string.drawing_preview_hidden),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        }
                        TrioSettingsPart.Readouts -> DrawingReadoutSample(
                            settings, isDark, Modifier.fillMaxWidth().height(58.dp),
                        )
                        else -> DrawingSmallPreview(
                            settings, scene, isDark, Modifier.fillMaxWidth().height(58.dp),
                            part == TrioSettingsPart.Type, part == TrioSettingsPart.Mobile,
                        )
                    }
                    Text(
                        stringResource(drawingPartLabel(part)),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    // The first flag enables moving toward earlier entries in ids, and the second
                    // flag enables moving toward later ones. The ends of the list disable the
                    // matching arrow.
                    OutOrderArrows(
                        index > 0, index < ids.size - 1,
                        {
                            // Swap with the previous listed part.
                            val order = outOrder.copyOf()
                            // The swap happens at the two ids' own positions in outOrder, so
                            // hidden ids between them keep their places. For example, outOrder
                            // [3,1,2] with ids [1,2] swaps to [3,2,1].
                            order[outOrder.indexOf(ids[index])] = ids[index - 1]
                            order[outOrder.indexOf(ids[index - 1])] = ids[index]
                            onOutOrderChange(order)
                        },
                        {
                            // Swap with the next listed part.
                            val order = outOrder.copyOf()
                            order[outOrder.indexOf(ids[index])] = ids[index + 1]
                            order[outOrder.indexOf(ids[index + 1])] = ids[index]
                            onOutOrderChange(order)
                        },
                    )
                }
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(top = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.out_order_outwards),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            Text(
                stringResource(R.string.out_order_battery), Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
