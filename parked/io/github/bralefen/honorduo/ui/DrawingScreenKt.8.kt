package io.github.bralefen.honorduo.ui

import io.github.bralefen.honorduo.R
import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.render.TrioZones

private val PREVIEW_SLOTS = intArrayOf(2, 4)

// Slot levels of the scene, or the default preview slots when the scene has none.
private fun getPreviewSlots(scene: PreviewScene): IntArray =
    scene.slotLevels ?: PREVIEW_SLOTS

/**
 * A null part means the spot is empty and gets the "none" label.
 */
private fun occupantLabelRes(part: TrioZones.Part?): Int = when (part) {
    null -> R.string.drawing_occupant_none
    TrioZones.Part.WIFI -> R.string.drawing_occupant_wifi
    TrioZones.Part.CLOCK -> R.string.drawing_occupant_clock
    TrioZones.Part.TYPE -> R.string.drawing_occupant_type
    TrioZones.Part.MOBILE -> R.string.drawing_occupant_mobile
    TrioZones.Part.VALUE -> R.string.drawing_occupant_value
    TrioZones.Part.BOLT -> R.string.drawing_occupant_bolt
    TrioZones.Part.SIM_1 -> R.string.drawing_occupant_sim_1
    TrioZones.Part.SIM_2 -> R.string.drawing_occupant_sim_2
    TrioZones.Part.POWER -> R.string.drawing_occupant_power
    TrioZones.Part.TEMP -> R.string.drawing_occupant_temp
    TrioZones.Part.RUNNING -> R.string.drawing_occupant_running
    TrioZones.Part.FPS -> R.string.drawing_occupant_fps
}

private fun partSummaryRes(part: TrioZones.Part): Int = when (part) {
    TrioZones.Part.WIFI -> R.string.show_wifi_summary
    TrioZones.Part.CLOCK -> R.string.clock_size_summary
    TrioZones.Part.TYPE -> R.string.show_mobile_type_summary
    TrioZones.Part.MOBILE -> R.string.show_mobile_summary
    TrioZones.Part.VALUE -> R.string.show_value_summary
    TrioZones.Part.BOLT -> R.string.show_bolt_summary
    TrioZones.Part.SIM_1 -> R.string.show_sim_1_summary
    TrioZones.Part.SIM_2 -> R.string.show_sim_2_summary
    TrioZones.Part.POWER -> R.string.perf_power_summary
    TrioZones.Part.TEMP -> R.string.perf_temp_summary
    TrioZones.Part.RUNNING -> R.string.perf_running_summary
    TrioZones.Part.FPS -> R.string.perf_fps_summary
}

// Ring part number that this settings part occupies outside the ring, or 0 when it has none.
private fun releasedPart(part: TrioSettingsPart, settings: TrioSettings): Int {
    val zonePart = part.part ?: return 0
    val ringPart = when (zonePart) {
        TrioZones.Part.WIFI -> 1
        TrioZones.Part.CLOCK -> 6
        // TYPE returns early: it releases part 5 only when it sits out of the ring, without the
        // ring-part check below.
        TrioZones.Part.TYPE -> return if (TrioAppearance.of(settings).typeOutOfRing) 5 else 0
        else -> return 0
    }
    // A part already drawn inside the ring releases nothing outside it, so this returns 0.
    if (TrioAppearance.of(settings).hasRingPart(ringPart)) {
        return 0
    }
    return ringPart
}

// Copy of the slot order with the two visible entries at the given positions swapped.
private fun swappedVisible(slots: IntArray, visible: IntArray, first: Int, second: Int): IntArray {
    // Positions out of range also yield an unchanged copy, so callers always get a new array and
    // never the one they passed in.
    if (first >= 0 && first < visible.size && second >= 0 && second < visible.size) {
        val swapped = slots.copyOf()
        val firstIndex = swapped.indexOf(visible[first])
        val secondIndex = swapped.indexOf(visible[second])
        // Values are located by their first occurrence in slots. If either is absent, the copy
        // comes back unchanged. Example: slots [3,1,4], visible [1,4], positions 0 and 1 give
        // [3,4,1].
        if (firstIndex >= 0 && secondIndex >= 0) {
            swapped[firstIndex] = visible[second]
            swapped[secondIndex] = visible[first]
        }
        return swapped
    }
    return slots.copyOf()
}

/**
 * Only indices 1 to 3 have a settings part; any other index, such as 0, gives null.
 */
private fun trioSettingsPartFor(index: Int): TrioSettingsPart? = when (index) {
    1 -> TrioSettingsPart.Mobile
    2 -> TrioSettingsPart.Readouts
    3 -> TrioSettingsPart.Type
    else -> null
}

private fun zoneLabelRes(zone: TrioZones.Zone): Int = when (zone) {
    TrioZones.Zone.TOP -> R.string.drawing_hint_top
    TrioZones.Zone.CENTRE -> R.string.drawing_hint_centre
    TrioZones.Zone.BOTTOM -> R.string.drawing_hint_bottom
}

private fun zonesFor(appearance: TrioAppearance): List<TrioZones.Zone> =
    TrioZones.Zone.entries.toList()
