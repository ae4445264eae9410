/*
 * Keeps the app's settings in SharedPreferences, exposes them as a StateFlow and pushes every
 * change to SystemUI. All setters funnel into write. write applies one editor with every key of a
 * Bundle, rereads the whole TrioSettings, then broadcasts that same Bundle. Per-style settings get
 * their key from Prefs.styledKey, and the style goes into the broadcast. Changes made elsewhere
 * reach the flow through the preference listener, while the writing flag keeps that listener quiet
 * during this repository's own apply.
 */
package io.github.bralefen.honorduo.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import io.github.bralefen.honorduo.model.Prefs
import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.render.TrioZones
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's settings: [settings] holds the current [TrioSettings] as read by `TrioSettings.from`.
 * Each write stores its keys in the settings SharedPreferences ([Prefs.GROUP]) under the names
 * `from` reads (styled keys for the current trio style), reloads [settings], and sends the written
 * keys to SystemUI as a Bundle broadcast ([Prefs.ACTION]).
 */
class SettingsRepository(private val context: Context) {
    private val prefs = context.getSharedPreferences(Prefs.GROUP, Context.MODE_PRIVATE)
    /**
     * Screen density is read once and passed to every TrioSettings.from call, so values derived
     * from it do not follow a density change while this repository lives.
     */
    private val density = context.resources.displayMetrics.density
    /**
     * Seeded by a read in the constructor, so settings has a value before any write. prefs and
     * density must already be set, which the order of these property initialisers ensures.
     */
    private val state = MutableStateFlow(read())

    // Set while this repository applies its own write, which reloads once afterwards.
    private var writing = false

    // Held here: SharedPreferences keeps its listeners weakly. It hears each changed key of a write.
    private val reload = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> if (!writing) state.value = read() }

    /** The current settings; they follow every write to the settings, from this repository or another. */
    val settings: StateFlow<TrioSettings> = state.asStateFlow()

    init {
        // Registered for the repository's lifetime. The strong field above is what keeps this
        // listener alive.
        prefs.registerOnSharedPreferenceChangeListener(reload)
    }

    /**
     * Builds a fresh TrioSettings from the stored preferences. Every write and every outside
     * change replaces the whole snapshot, never a single field.
     */
    private fun read() = TrioSettings.from(prefs, density)

    /** The settings as stored for glyph [style], whichever style is current. */
    fun settingsForStyle(style: Int): TrioSettings = TrioSettings.from(prefs, density, style)

    /**
     * Plain keys are stored and broadcast under the given name, with no trio style attached.
     */
    private fun put(key: String, value: Boolean) = write(Bundle().apply { putBoolean(key, value) })

    private fun put(key: String, value: Int) = write(Bundle().apply { putInt(key, value) })

    // A styled key is sent with its trio style: the module parses the Bundle in the style it names.
    private fun putStyled(base: String, value: Boolean) = state.value.trioStyle.let { style ->
        write(Bundle().apply { putBoolean(Prefs.styledKey(base, style), value) }, style)
    }

    /**
     * The style comes from the current snapshot, so the value lands under the style the UI is
     * showing. For example, base "show_int" with trioStyle 2 is stored as Prefs.styledKey(base,
     * 2), and the broadcast also carries trio_style 2.
     */
    private fun putStyled(base: String, value: Int) = state.value.trioStyle.let { style ->
        write(Bundle().apply { putInt(Prefs.styledKey(base, style), value) }, style)
    }

    /**
     * Applies every key of values in one editor, so multi-key writes such as a ring assignment or
     * a reset land together. Only Boolean, Int and String values are stored; values of other types
     * are left out of the preferences but are still broadcast.
     */
    private fun write(values: Bundle, style: Int? = null, clear: Boolean = false) {
        val edit = prefs.edit()
        // clear is part of the same editor. A reset therefore removes keys missing from the
        // defaults Bundle and puts the defaults back in one apply.
        if (clear) edit.clear()
        for (key in values.keySet()) {
            when (val v = values.get(key)) {
                is Boolean -> edit.putBoolean(key, v)
                is Int -> edit.putInt(key, v)
                is String -> edit.putString(key, v)
            }
        }
        // writing is set only around apply, so it suppresses listener calls made inside apply. The
        // single read below then updates the flow once, instead of once per changed key.
        writing = true
        try {
            edit.apply()
        } finally {
            writing = false
        }
        // Rereads from the preferences rather than merging values, so every field of TrioSettings
        // is rebuilt from what is actually stored.
        state.value = read()
        // A copy of values, so adding trio_style leaves the caller's Bundle untouched. For a
        // styled write SystemUI receives trio_style as well, but this write does not store it.
        val sent = Bundle(values).apply { if (style != null) putInt("trio_style", style) }
        // setPackage limits the broadcast to the SystemUI package. The extras hold only the keys
        // just written, not the whole settings.
        context.sendBroadcast(Intent(Prefs.ACTION).setPackage(RestartControllerKt.SYSTEM_UI_PACKAGE).putExtras(sent))
    }

    /**
     * Each setter's key string must match the name TrioSettings.from reads; otherwise the stored
     * value never shows up in settings.
     */
    fun setEnabled(v: Boolean) = put("enabled", v)
    fun setNavStyle(v: Int) = put("nav_style", v)
    fun setNavLabels(v: Int) = put("nav_labels", v)
    fun setDebugLog(v: Boolean) = put("debug_log", v)
    /**
     * trio_style itself is unstyled. After it changes, the reloaded snapshot carries the new
     * style, and later putStyled calls write under that style.
     */
    fun setTrioStyle(v: Int) = put("trio_style", v)

    // Styled: stored per trio style.
    fun setShowWifi(v: Boolean) = putStyled("show_wifi", v)
    fun setShowMobile(v: Boolean) = putStyled("show_mobile", v)
    fun setShowValue(v: Boolean) = putStyled("show_value", v)
    fun setShowBolt(v: Boolean) = putStyled("show_bolt", v)
    fun setShowMobileActivity(v: Boolean) = putStyled("show_mobile_activity", v)
    /**
     * The setter and key names differ: the value-centred option is stored as swap_wifi_value.
     */
    fun setValueCentred(v: Boolean) = putStyled("swap_wifi_value", v)
    fun setDualSim(v: Boolean) = putStyled("dual_sim_signal", v)
    fun setStackedSignal(v: Boolean) = putStyled("stacked_signal", v)
    fun setShowSim1(v: Boolean) = putStyled("show_sim_1", v)
    fun setShowSim2(v: Boolean) = putStyled("show_sim_2", v)
    fun setMobileTypeMode(v: Int) = putStyled("mobile_type_mode", v)
    fun setSignalMode(v: Int) = putStyled("signal_mode", v)

    /**
     * From here on the keys are shared by all trio styles.
     */
    fun setShowPercent(v: Boolean) = put("show_percent", v)
    fun setChargingShowsValue(v: Boolean) = put("charging_shows_value", v)
    fun setTypeHideOnWifi(v: Boolean) = put("type_hide_on_wifi", v)
    fun setDataSimOnly(v: Boolean) = put("data_sim_only", v)
    fun setAntiBurnIn(v: Boolean) = put("anti_burn_in", v)
    fun setRoleColors(v: Boolean) = put("role_colors", v)
    fun setPerfPower(v: Boolean) = put("perf_power", v)
    fun setPerfRunning(v: Boolean) = put("perf_running", v)
    fun setPerfTemp(v: Boolean) = put("perf_temp", v)
    fun setPerfTempChargingOnly(v: Boolean) = put("perf_temp_charging_only", v)
    fun setPerfFps(v: Boolean) = put("perf_fps", v)
    fun setClockLunar(v: Boolean) = put("clock_lunar", v)
    fun setClockSeconds(v: Boolean) = put("clock_seconds", v)
    fun setClockDate(v: Boolean) = put("clock_date", v)
    fun setClockWeekday(v: Boolean) = put("clock_weekday", v)

    fun setBoltAnim(v: Int) = put("bolt_anim", v)
    fun setStackLabel(v: Int) = put("stack_label", v)
    fun setStackStyle(v: Int) = put("stack_style", v)
    fun setSignalColumns(v: Int) = put("signal_columns", v)
    fun setClockDateFormat(v: Int) = put("clock_date_format", v)
    fun setClockWeekdayFormat(v: Int) = put("clock_weekday_format", v)
    fun setLowThreshold(v: Int) = put("low_threshold", v)
    fun setTempThreshold(v: Int) = put("temp_threshold", v)

    // Sliders.
    fun setClockSize(v: Int) = put("clock_size", v)
    fun setClockWeight(v: Int) = put("clock_weight", v)
    fun setClockTopOffsetX(v: Int) = put("clock_top_offset_x", v)
    fun setClockBottomOffsetX(v: Int) = put("clock_bottom_offset_x", v)
    fun setClockRowGap(v: Int) = put("clock_row_gap", v)
    fun setClockLunarGap(v: Int) = put("clock_lunar_gap", v)
    /**
     * No range check happens in this class: whatever Int arrives is stored and broadcast
     * unchanged.
     */
    fun setGlyphScale(v: Int) = put("glyph_scale_pct", v)
    fun setPerfScale(v: Int) = put("perf_scale_pct", v)
    fun setPerfWeight(v: Int) = put("perf_weight", v)
    fun setPerfLineGap(v: Int) = put("perf_line_gap", v)
    fun setRingStroke(v: Int) = put("ring_stroke", v)
    fun setWifiScale(v: Int) = put("wifi_scale", v)
    fun setArcStroke(v: Int) = put("arc_stroke", v)
    fun setValueSize(v: Int) = put("value_size", v)
    fun setValueWeight(v: Int) = put("value_weight", v)
    fun setBoltScale(v: Int) = put("bolt_scale", v)
    fun setBoltSpeed(v: Int) = put("bolt_speed", v)
    fun setDotScale(v: Int) = put("dot_scale", v)
    fun setTypeSize(v: Int) = put("type_size", v)
    fun setOutTypeSize(v: Int) = put("out_type_size_dp", v)
    fun setTypeSuffixScale(v: Int) = put("type_suffix_scale", v)
    fun setOutTypeMarginLeft(v: Int) = put("out_type_margin_left_dp", v)
    fun setOutTypeMarginRight(v: Int) = put("out_type_margin_right_dp", v)
    fun setTypeWeight(v: Int) = put("type_weight", v)
    fun setOutSignalSize(v: Int) = put("out_signal_size_dp", v)
    fun setOutDotSize(v: Int) = put("out_dot_size_pct", v)
    fun setOutSignalMargin(v: Int) = put("out_signal_margin_dp", v)
    fun setCapGap(v: Int) = put("cap_gap", v)
    fun setCapsuleLength(v: Int) = put("capsule_length", v)
    fun setCapsuleLeftDx(v: Int) = put("capsule_left_dx", v)
    fun setCapsuleLeftDy(v: Int) = put("capsule_left_dy", v)
    fun setCapsuleRightDx(v: Int) = put("capsule_right_dx", v)
    fun setCapsuleRightDy(v: Int) = put("capsule_right_dy", v)
    fun setTrackAlpha(v: Int) = put("track_alpha", v)

    /** The order of the parts outside the ring. */
    fun setOutOrder(order: IntArray) = write(Bundle().apply { putString("out_ring_order", Prefs.encodeOutOrder(order)) })

    /** A whole ring layout for its trio style: the zones and the part toggles placing them sets. */
    fun applyRingAssignment(s: TrioSettings) = write(ringAssignment(s), s.trioStyle)

    /**
     * Builds the full styled set for one style: the encoded zones plus the four show toggles, so
     * the layout and those flags are always written together.
     */
    private fun ringAssignment(s: TrioSettings) = Bundle().apply {
        val style = s.trioStyle
        putString(Prefs.styledKey("ring_layout", style), Prefs.encodeLayout(s.ringZones))
        putBoolean(Prefs.styledKey("show_wifi", style), s.showWifi)
        putBoolean(Prefs.styledKey("show_mobile", style), s.showMobile)
        putBoolean(Prefs.styledKey("show_value", style), s.showValue)
        putBoolean(Prefs.styledKey("show_bolt", style), s.showBolt)
    }

    /**
     * Where a part sits: 0 out of the ring, 1..3 first in the top, centre or bottom zone. The type
     * label also has 4, outside the ring, and shows in the ring when placed in a zone.
     */
    fun setRingPartPosition(part: TrioZones.Part, position: Int) {
        // Starts from the current snapshot. It either places the part with withPiece or removes
        // its code from every zone, building a new TrioSettings each time.
        val current = state.value
        val code = TrioZones.encodePart(part)
        var next = current
        // For example, position 2 calls withPiece(current, 1, part) for the centre zone. Position
        // 0, 4 or any number outside 1..3 takes the removal branch instead.
        if (position in 1..3) {
            next = TrioZones.withPiece(current, position - 1, part)
        } else {
            for (zone in 0..2) {
                // Each zone is searched in next, so each removal starts from the result of the one
                // before.
                val at = next.ringZones[zone].indexOf(code)
                if (at >= 0) next = TrioZones.withoutAt(next, zone, at)
            }
        }
        // Writes the whole ring assignment of next, not just the moved part, so the show toggles
        // carried in next go out with the new layout.
        val values = ringAssignment(next)
        // Only the type label also sets its display mode: position 4 stores mobile_type_mode 2,
        // and positions 1..3 store 1. Position 0 leaves the mode as it was.
        if (part == TrioZones.Part.TYPE && position != 0) {
            values.putInt(Prefs.styledKey("mobile_type_mode", current.trioStyle), if (position == 4) 2 else 1)
        }
        // The style is taken from the snapshot before the move, the same one used to build the
        // keys above.
        write(values, current.trioStyle)
    }

    /** Wifi's place: 0 out of the glyph, 1..3 first in the top, centre or bottom zone. */
    fun setWifiPosition(position: Int) = setRingPartPosition(TrioZones.Part.WIFI, position)

    /** Every setting back to [TrioSettings.defaults]. */
    fun reset() = write(TrioSettings.defaults().toBundle(), clear = true)

    /** The colours of [role] on dark and on light status bars (keys `color_<role>_on_dark`, `_on_light`). */
    fun setRoleColor(role: RoleColor, onDark: Int, onLight: Int) {
        // Turns the enum name into snake case: each capital that is not at a word start gets a
        // leading underscore, then everything is lowercased. A name such as HighTemp becomes
        // color_high_temp.
        val base = "color_" + role.name.replace(Regex("\\B[A-Z]")) { "_" + it.value }.lowercase()
        // Both colours go out in one write, so they are stored and broadcast together.
        write(Bundle().apply { putInt(base + "_on_dark", onDark); putInt(base + "_on_light", onLight) })
    }

    /** The role colours (battery, high temperature, clock) back to their defaults. */
    fun resetRoleColors() {
        // Takes every color_ key from the defaults Bundle, so each role with a default is reset.
        // Each of those defaults is read back with getInt.
        val all = TrioSettings.defaults().toBundle()
        write(Bundle().apply { for (key in all.keySet()) if (key.startsWith("color_")) putInt(key, all.getInt(key)) })
    }
}
