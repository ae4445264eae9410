package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.bralefen.honorduo.R
import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.render.TrioZones
import unnamed.DialogButton
import unnamed.DialogTextButton
import unnamed.StatusDialog
import unnamed.accentButtonColors

/**
 * Lets the user pick what a ring zone shows. A part already shown in another
 * zone is only moved after a second confirmation dialog.
 */
@Composable
private fun ZonePickerDialog(
    zone: TrioZones.Zone, settings: TrioSettings,
    appearance: TrioAppearance, scene: PreviewScene, slot: Int,
    onSelectPart: (TrioZones.Part?) -> Unit,
    onPromote: (TrioZones.Part) -> Unit,
    onDismiss: () -> Unit,
) {
    val occupant = TrioZones.occupant(
        zone, appearance, scene.level, scene.charging, scene.wifiLevel,
        "5GA", slot,
    )
    val choices = TrioZones.placementChoices(zone, settings, slot)
    val zoneParts = appearance.ringZones[zone.ordinal]
    // The zone can only be emptied when placing nothing there is possible.
    val noneAllowed = TrioZones.place(zone, null, settings, slot) != null
    // Survives recomposition. Cancel and dismiss both reset it to null, which hides the
    // confirmation.
    var pendingMove by remember { mutableStateOf<ZoneMove?>(null) }
    StatusDialog(
        true,
        title = stringResource(
            R.string.drawing_pick_title,
            stringResource(zoneLabelRes(zone)), stringResource(occupantLabelRes(occupant)),
        ),
        onDismiss = onDismiss,
    ) {
        // containerSize is in pixels, so it is converted to dp before being scaled.
        val windowHeight = with(LocalDensity.current) {
            LocalWindowInfo.current.containerSize.height.toDp()
        }
        // Caps the dialog body at 68% of the window height. For example, a 900 dp window gives at
        // most 612 dp.
        Column(Modifier.fillMaxWidth().heightIn(max = windowHeight * 0.68f)) {
            // With fill = false the list takes only the height it needs, up to what the button row
            // leaves. A long list then scrolls while the Done button stays visible.
            Column(
                Modifier.weight(1f, fill = false)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 4.dp),
            ) {
                // Row for leaving the zone without a part.
                PickerRow(
                    stringResource(R.string.drawing_occupant_none),
                    stringResource(
                        if (noneAllowed) R.string.drawing_pick_none_summary
                        else R.string.drawing_clock_fixed,
                    ),
                    occupant == null,
                    enabled = noneAllowed,
                    onClick = { if (noneAllowed) onSelectPart(null) },
                    onSecondary = null,
                )
                TrioZones.placeableParts().forEach { part ->
                    val allowed = part in choices
                    val encoded = TrioZones.encodePart(part)
                    val inThisZone = encoded in zoneParts
                    // A part shown in another zone is offered as a move from there.
                    val elsewhere = if (inThisZone) null
                    else TrioZones.Zone.entries.firstOrNull {
                        // If the part appears in several other zones, only the first in Zone entry
                        // order is named and used for the move.
                        it != zone && encoded in appearance.ringZones[it.ordinal]
                    }
                    // A part that cannot be placed here always shows why. Only allowed parts fall
                    // through to the status summaries.
                    val summary = when {
                        allowed -> null
                        // Used when the zone itself rejects the part. Otherwise the part is
                        // acceptable but no valid placement exists with the current settings.
                        !TrioZones.accepts(zone, part, settings) -> stringResource(
                            R.string.drawing_pick_signal_in_centre, stringResource(occupantLabelRes(part)),
                        )
                        else -> stringResource(
                            R.string.drawing_pick_impossible, stringResource(zoneLabelRes(zone)),
                        )
                    } ?: when {
                        part == occupant -> stringResource(R.string.drawing_pick_showing_now)
                        inThisZone -> stringResource(R.string.drawing_pick_promote_summary)
                        elsewhere != null -> stringResource(
                            R.string.drawing_pick_move_summary, stringResource(zoneLabelRes(elsewhere)),
                        )
                        else -> stringResource(partSummaryRes(part))
                    }
                    // The promote action is only wired for allowed parts. Disallowed rows get no
                    // secondary action.
                    PickerRow(
                        stringResource(occupantLabelRes(part)),
                        summary,
                        part == occupant,
                        inThisZone,
                        elsewhere != null,
                        allowed,
                        {
                            // The guard repeats the enabled flag so a click can never place a
                            // disallowed part.
                            if (allowed) {
                                // A part shown in another zone is not moved straight away; it
                                // waits in pendingMove until the confirmation dialog below is
                                // accepted.
                                if (elsewhere != null) pendingMove = ZoneMove(part, elsewhere)
                                else onSelectPart(part)
                            }
                        },
                        if (allowed) ({ onPromote(part) }) else null,
                    )
                }
            }
            Row(
                Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                DialogButton(onDismiss, Modifier.weight(1f), colors = accentButtonColors()) {
                    Text(stringResource(R.string.share_done))
                }
            }
        }
    }
    // Copied to a local because a delegated state property cannot be smart-cast to non-null.
    val move = pendingMove
    if (move != null) {
        StatusDialog(
            true,
            title = stringResource(R.string.drawing_move_title),
            message = stringResource(
                R.string.drawing_move_summary,
                stringResource(occupantLabelRes(move.part)), stringResource(zoneLabelRes(move.from)),
            ),
            onDismiss = { pendingMove = null },
        ) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                DialogTextButton(
                    stringResource(R.string.cancel), { pendingMove = null },
                    Modifier.weight(1f),
                )
                // Clearing pendingMove before selecting closes the confirmation dialog whether or
                // not the picker itself closes.
                DialogButton(
                    { pendingMove = null; onSelectPart(move.part) },
                    Modifier.weight(1f),
                    colors = accentButtonColors(),
                ) {
                    Text(stringResource(R.string.drawing_move_confirm))
                }
            }
        }
    }
}

/** Writes only the changed settings; slotted layouts go through the ring assignment. */
private fun applyZoneAssignment(
    settings: TrioSettings, repository: SettingsRepository, previous: TrioSettings,
) {
    // Slotted layouts are written as one whole ring assignment, and the per-flag setters are
    // skipped.
    if (TrioZones.hasSlots(settings)) {
        repository.applyRingAssignment(settings)
        return
    }
    // Each setter runs only when its field differs from previous, so unchanged settings are never
    // rewritten.
    if (settings.showWifi != previous.showWifi) repository.setShowWifi(settings.showWifi)
    if (settings.showMobile != previous.showMobile) repository.setShowMobile(settings.showMobile)
    if (settings.showValue != previous.showValue) repository.setShowValue(settings.showValue)
    if (settings.showBolt != previous.showBolt) repository.setShowBolt(settings.showBolt)
    if (settings.dualSim != previous.dualSim) repository.setDualSim(settings.dualSim)
    if (settings.valueCentred != previous.valueCentred) repository.setValueCentred(settings.valueCentred)
    if (settings.mobileTypeMode != previous.mobileTypeMode) repository.setMobileTypeMode(settings.mobileTypeMode)
}

/**
 * Appearance and Readouts have fixed labels. Other entries use their part's occupant label, or
 * labelRes when part is null.
 */
private fun drawingPartLabel(part: TrioSettingsPart): Int = when (part) {
    TrioSettingsPart.Appearance -> R.string.drawing_part_appearance
    TrioSettingsPart.Readouts -> R.string.drawing_part_readouts
    else -> part.part?.let { occupantLabelRes(it) } ?: part.labelRes
}

fun LazyListScope.drawingTab(
    settings: TrioSettings,
    onSettingsChange: (TrioSettings) -> Unit,
    onAppearanceChange: (TrioAppearance) -> Unit,
    onOpenReadouts: () -> Unit,
    onApplyAssignment: (TrioSettings) -> Unit,
) {
    item {
        DrawingEditorCard(settings, onSettingsChange, onAppearanceChange, onOpenReadouts, onApplyAssignment)
    }
}
