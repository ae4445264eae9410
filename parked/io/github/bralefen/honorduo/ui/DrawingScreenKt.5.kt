package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import io.github.bralefen.honorduo.R
import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.render.TrioZones

@Composable
private fun OrderButton(icon: Painter, labelRes: Int, enabled: Boolean, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(28.dp),
        enabled = enabled,
    ) {
        val label = stringResource(labelRes)
        // Disabled arrows get the fainter outlineVariant tint so they read as inactive.
        val tint = if (enabled) {
            MaterialTheme.colorScheme.onSurfaceVariant
        } else {
            MaterialTheme.colorScheme.outlineVariant
        }
        Icon(
            painter = icon,
            contentDescription = label,
            modifier = Modifier.size(15.dp),
            tint = tint,
        )
    }
}

@Composable
private fun OutOrderArrows(
    canMoveIn: Boolean,
    canMoveOut: Boolean,
    onMoveIn: () -> Unit,
    onMoveOut: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The left chevron moves the part out and the right chevron moves it in. Each button's
        // label and enabled flag must match its direction.
        OrderButton(
            icon = painterResource(R.drawable.ic_lucide_chevron_left),
            labelRes = R.string.out_order_move_out,
            enabled = canMoveOut,
            onClick = { onMoveOut() },
        )
        OrderButton(
            icon = painterResource(R.drawable.ic_lucide_chevron_right),
            labelRes = R.string.out_order_move_in,
            enabled = canMoveIn,
            onClick = { onMoveIn() },
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PickerRow(
    title: String,
    subtitle: String,
    selected: Boolean,
    inZone: Boolean = false,
    elsewhere: Boolean = false,
    enabled: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // Ignored for the title while the row is selected, which uses onPrimaryContainer instead.
    val titleColor = if (enabled) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }
    // Precedence is selected, then inZone, then elsewhere. The trailing icon below follows the
    // same order.
    val backgroundColor = when {
        selected -> MaterialTheme.colorScheme.primaryContainer
        inZone -> MaterialTheme.colorScheme.secondaryContainer
        elsewhere -> MaterialTheme.colorScheme.surfaceVariant
        else -> Color.Transparent
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(backgroundColor)
            .semantics { this.selected = selected }
            .combinedClickable(
                enabled = enabled,
                role = Role.RadioButton,
                onLongClick = onLongClick,
                onClick = onClick,
            )
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes the text column take the remaining width, so the trailing icon stays at
        // the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title,
                    color = if (selected) MaterialTheme.colorScheme.onPrimaryContainer else titleColor,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Hint next to the title: where the part already sits, or that it is placed elsewhere
                if (inZone && !selected) {
                    Text(
                        text = stringResource(R.string.drawing_pick_in_zone),
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                } else if (elsewhere) {
                    Text(
                        text = stringResource(R.string.drawing_pick_elsewhere),
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // These icons have no description. The selected state reaches accessibility through the
        // row's semantics, and the zone hints through the text beside the title.
        if (selected) {
            Icon(
                painter = painterResource(R.drawable.ic_lucide_check),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        } else if (inZone) {
            Icon(
                painter = painterResource(R.drawable.ic_lucide_circle_dot),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        } else if (elsewhere) {
            Icon(
                painter = painterResource(R.drawable.ic_lucide_lock),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/** Explains why the picked part is not the one shown in its zone; shows nothing when it is. */
@Composable
private fun PlacementFeedback(
    selection: ZoneSelection,
    appearance: TrioAppearance,
    scene: PreviewScene,
    slot: Int,
) {
    // Looks up which part the zone would show for this exact preview state and slot, so the
    // feedback matches what the preview draws.
    val part = TrioZones.occupant(
        selection.zone,
        appearance,
        scene.level,
        scene.charging,
        scene.wifiLevel,
        "5GA",
        slot,
    )
    // Nothing is shown when the picked part already occupies its zone.
    if (part == selection.part) {
        return
    }
    // Branch order matters: while charging, any picked part except BOLT gets the charging message,
    // even WIFI with a negative level. BOLT gets its own message only when not charging.
    val messageRes = when {
        scene.charging && selection.part != TrioZones.Part.BOLT -> R.string.drawing_feedback_charging
        selection.part == TrioZones.Part.BOLT && !scene.charging -> R.string.drawing_feedback_bolt
        selection.part == TrioZones.Part.WIFI && scene.wifiLevel < 0 -> R.string.drawing_feedback_wifi
        else -> R.string.drawing_feedback_other
    }
    // The format arguments go in this order: picked part, zone, then the part actually shown.
    // Every feedback string must use them in that order.
    val message = stringResource(
        messageRes,
        stringResource(occupantLabelRes(selection.part)),
        stringResource(zoneLabelRes(selection.zone)),
        stringResource(occupantLabelRes(part)),
    )
    Text(
        text = message,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}
