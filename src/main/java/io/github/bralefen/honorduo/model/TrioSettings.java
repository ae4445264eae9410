/*
 * Builds, copies, merges, compares and serializes one mutable set of display settings, covering
 * toggles, sizes, colors, ring layout and ordering, with each numeric value clamped to a fixed
 * range when read. Values come from SharedPreferences through from(), from a Bundle through
 * fromBundle(), or from defaults(). toBundle() writes them back under the same key names. The
 * style is resolved before anything else, because many keys have a style-specific variant that is
 * preferred over the shared base key, and several size maxima depend on the style. fromBundle(b,
 * current) parses the whole bundle once, then copies onto a copy of current only the fields whose
 * keys the bundle contains, through applyKeyFrom. Array fields are duplicated on every copy, so no
 * two instances share them.
 */
package io.github.bralefen.honorduo.model;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import kotlin.math.MathKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/**
 * Holds plain public fields plus a few private ones behind accessors; nothing checks values on
 * assignment, so ranges hold only for instances built by the readers. Value equality covers every
 * field, with the two array fields compared by content.
 */
public final class TrioSettings {
    /** Compose stability of this class, as the compiler reports it: 8, unstable (public mutable fields). */
    public static final int $stable = 8;

    public boolean enabled;
    /**
     * showWifi, showMobile, showValue and showBolt are read through readStyledBoolean, so a
     * style-specific key overrides the shared base key, which in turn overrides the default.
     */
    public boolean showWifi;
    public boolean showMobile;
    public boolean showValue;
    public boolean showBolt;
    public boolean typeHideOnWifi;
    public boolean chargingShowsValue;
    public boolean perfTempChargingOnly;
    /**
     * Every reader and every writer passes this through Prefs.normalizeTrioStyle; it chooses which
     * styled keys are read and written, and it bounds valueSize, clockSize and typeSize through
     * the Prefs max-size helpers.
     */
    public int trioStyle;
    /**
     * Readers clamp this to 60–160.
     */
    public int wifiScale = 100;
    /**
     * Readers clamp this to -30–60. The two dx offsets below clamp to -24–24 and the two dy
     * offsets to -20–20.
     */
    public int capsuleLength;
    public int capsuleLeftDx;
    public int capsuleLeftDy;
    public int capsuleRightDx;
    public int capsuleRightDy;
    /**
     * Ranges over 0–2 after readMobileTypeMode; when only the legacy boolean exists, true maps to
     * 1 and false to 0.
     */
    public int mobileTypeMode;
    public boolean showMobileActivity;
    /**
     * Stored under the key swap_wifi_value in both readers, in applyKeyFrom and in toBundle, not
     * under a key that matches this field's name.
     */
    public boolean valueCentred;
    /**
     * Starts at 1, the same fallback the readers pass for nav_style, so a bare new instance and a
     * reader agree when the key is missing.
     */
    public int navStyle = 1;
    public int navLabels;
    /**
     * Per-ring integer arrays produced by Prefs.decodeLayout. copy, applyKeyFrom and
     * withComponentsFrom duplicate them through copyZones, which makes sure an instance never
     * aliases another instance's rings.
     */
    public int[][] ringZones = Prefs.decodeLayout("||");
    public boolean dualSim;
    /**
     * Clamped to 0–1 on read and again when written by toBundle.
     */
    public int signalMode;
    public boolean stackedSignal;
    public boolean showSim1;
    public boolean showSim2;
    public boolean dataSimOnly;
    public boolean showPercent;
    /**
     * Readers clamp this to 0–300.
     */
    public int capGap = 100;
    public boolean perfPower;
    public boolean perfRunning;
    public boolean clockDate;
    public boolean clockWeekday;
    /**
     * Both clock offsets clamp to -50–50 on read.
     */
    public int clockTopOffsetX;
    public int clockBottomOffsetX;
    /**
     * Readers clamp the lunar gap to 0–30 and the row gap to 0–16.
     */
    public int clockLunarGap = 2;
    public int clockRowGap = 2;
    public boolean clockLunar = true;
    /**
     * The two format fields are read without clamping, so any stored integer passes through
     * unchanged.
     */
    public int clockDateFormat;
    public int clockWeekdayFormat;
    // 星期 / 日期 / 農曆各自的顏色（深/淺色各一）。
    public int clockWeekdayColorOnDark;
    /**
     * All six clock colors default to 0 in the field initializers, in the readers and in
     * defaults(), and are stored as given, with no range check.
     */
    public int clockWeekdayColorOnLight;
    public int clockDateColorOnDark;
    public int clockDateColorOnLight;
    public int clockLunarColorOnDark;
    public int clockLunarColorOnLight;
    public boolean perfTemp;
    public boolean perfFps;
    /**
     * Readers clamp perfScale to 60–150, perfWeight to 100–900, perfLineGap to 0–12 and glyphScale
     * to 60–100.
     */
    public int perfScale = 100;
    public int perfWeight = 600;
    public int perfLineGap;
    public int glyphScale = 100;
    public boolean debugLog;
    public boolean roleColors = true;
    // 各狀態顏色：深/淺色主題各一個。
    public int criticalOnDark = -50384;
    public int criticalOnLight = -50384;
    /**
     * The initializers for these state colors repeat the literals that the readers and defaults()
     * use as fallbacks. Changing one here without the others makes a bare new instance differ from
     * defaults().
     */
    public int chargingOnDark = -13318311;
    public int chargingOnLight = -14708931;
    public int lowOnDark = -870144;
    public int lowOnLight = -3565824;
    /**
     * Readers clamp this to 5–50.
     */
    public int lowThreshold = 20;
    /**
     * Kept private behind getTempThreshold/setTempThreshold; readers clamp it to 30–60 before
     * calling the setter.
     */
    private int tempThreshold = 40;
    // 高溫色：深/淺色各一。
    private int highTempOnDark = -47814;
    private int highTempOnLight = -50384;
    /**
     * Readers clamp ringStroke to 4–16 and arcStroke to 3–16.
     */
    public int ringStroke = 14;
    public int arcStroke = 7;
    /**
     * Readers clamp this from 16 up to Prefs.maxValueSize for the resolved style, so the upper
     * bound moves with trioStyle.
     */
    public int valueSize = 36;
    public int valueWeight = 600;
    /**
     * When clock_size is absent, readers use the already clamped valueSize as its fallback. An
     * unset clock size therefore follows the value size, and clockWeight follows valueWeight the
     * same way.
     */
    public int clockSize = 36;
    public int clockWeight = 600;
    public int typeSize = 36;
    /**
     * Size in dp, clamped to 8–26. The SharedPreferences path can also derive it from a legacy
     * pixel value through readOutTypeSize.
     */
    public int outTypeSize = 14;
    /**
     * Readers clamp this to 6–20.
     */
    public int outSignalSize = 16;
    /**
     * Percentage; readers clamp it to 40–180 before calling setOutDotSize.
     */
    private int outDotSize = 100;
    /**
     * stackStyle and stackLabel are read and set without any clamping.
     */
    private int stackStyle;
    private int stackLabel = 1;
    private boolean antiBurnIn;
    /**
     * Readers clamp this to 4–5.
     */
    private int signalColumns = 4;
    /**
     * Both type margins and the signal margin clamp to 0–16 on read.
     */
    public int outTypeMarginLeft = 2;
    public int outTypeMarginRight = 2;
    public int outSignalMargin = 2;
    /**
     * Readers clamp this to 50–100.
     */
    public int typeSuffixScale = 65;
    /**
     * Readers clamp this to 60–160.
     */
    public int boltScale = 100;
    /** 閃電動畫模式（0–3）。 */
    public int boltAnim;
    /** 閃電動畫速度 %。 */
    public int boltSpeed = 100;
    /**
     * Readers clamp this to 50–160.
     */
    public int dotScale = 100;
    /** 外圈項目的排列順序。 */
    public int[] outOrder = Prefs.OUT_DEFAULT_ORDER.clone();
    /** 類型文字字重 100–900。 */
    public int typeWeight = 600;
    /** 底軌透明度 0–255（預設 56）。 */
    public int trackAlpha = 56;

    /**
     * Legacy default in pixels. readOutTypeSize subtracts 18 from it to get the dp fallback, 32 −
     * 18 = 14, which equals the outTypeSize initializer.
     */
    private static final int LEGACY_DEF_OUT_TYPE_SIZE = 32;
    /**
     * Pre-dp key holding the size in pixels; only the SharedPreferences reader consults it, and
     * applyKeyFrom has no case for it.
     */
    private static final String LEGACY_KEY_OUT_TYPE_SIZE = "out_type_size";

    /** Kotlin-style companion: the UI and TrioZones call these through TrioSettings.Companion. */
    public static final Companion Companion = new Companion();

    /**
     * Each method forwards straight to the matching static, so the Companion and static paths give
     * identical results.
     */
    public static final class Companion {
        private Companion() {}

        @NonNull
        public int[][] copyZones(@Nullable int[][] src) { return TrioSettings.copyZones(src); }

        @NonNull
        public TrioSettings defaults() { return TrioSettings.defaults(); }
    }

    /**
     * Assumes a density of 3 when the caller supplies none; density only affects conversion of a
     * legacy pixel value for outTypeSize.
     */
    @NonNull
    public static TrioSettings from(@NonNull SharedPreferences prefs) {
        return from(prefs, 3f);
    }

    /** 以全域 trio_style 讀取。 */
    @NonNull
    public static TrioSettings from(@NonNull SharedPreferences prefs, float density) {
        // Passing -1 makes the three-argument reader take the style from the stored trio_style
        // key.
        return from(prefs, density, -1);
    }

    /**
     * Builds a fresh instance from stored keys, clamping numeric values to the ranges noted on the
     * fields. A non-negative trioStyle overrides the stored one. For example, passing 1 reads the
     * style-1 variants of styled keys whatever trio_style holds. A stored value of the wrong type
     * makes the SharedPreferences getters throw ClassCastException.
     */
    @NonNull
    public static TrioSettings from(@NonNull SharedPreferences prefs, float density, int trioStyle) {
        TrioSettings s = new TrioSettings();
        s.enabled = prefs.getBoolean("enabled", true);
        s.navStyle = Prefs.normalizeNavStyle(prefs.getInt("nav_style", 1));
        s.navLabels = Prefs.normalizeNavLabels(
                prefs.getInt("nav_labels", 0));
        // Must be resolved before any styled read below, since every styled key, the ring layout
        // and the size maxima are derived from it.
        s.trioStyle = trioStyle >= 0 ? Prefs.normalizeTrioStyle(trioStyle)
                : Prefs.normalizeTrioStyle(prefs.getInt("trio_style", 0));
        // Each styled read prefers the key from Prefs.styledKey for this style, then the shared
        // base key, then the literal default given here.
        s.showWifi = readStyledBoolean(prefs, "show_wifi", false, s.trioStyle);
        s.showMobile = readStyledBoolean(prefs, "show_mobile", true, s.trioStyle);
        s.showMobileActivity = readStyledBoolean(prefs, "show_mobile_activity", false, s.trioStyle);
        s.showValue = readStyledBoolean(prefs, "show_value", true, s.trioStyle);
        s.showBolt = readStyledBoolean(prefs, "show_bolt", true, s.trioStyle);
        s.typeHideOnWifi = prefs.getBoolean("type_hide_on_wifi", false);
        s.chargingShowsValue = prefs.getBoolean("charging_shows_value", false);
        s.perfTempChargingOnly = prefs.getBoolean("perf_temp_charging_only", false);
        s.wifiScale = Prefs.clamp(prefs.getInt("wifi_scale", 100), 60, 160);
        s.capsuleLength = Prefs.clamp(prefs.getInt("capsule_length", 0),
                -30, 60);
        s.capsuleLeftDx = Prefs.clamp(prefs.getInt("capsule_left_dx", 0),
                -24, 24);
        s.capsuleLeftDy = Prefs.clamp(prefs.getInt("capsule_left_dy", 0),
                -20, 20);
        s.capsuleRightDx = Prefs.clamp(prefs.getInt("capsule_right_dx", 0),
                -24, 24);
        s.capsuleRightDy = Prefs.clamp(prefs.getInt("capsule_right_dy", 0),
                -20, 20);
        s.mobileTypeMode = readMobileTypeMode(prefs, s.trioStyle);
        s.valueCentred = readStyledBoolean(prefs, "swap_wifi_value", false, s.trioStyle);
        // The layout string comes from the style's own key, the shared key for style 2, or a
        // migration of packed integers; see readRingLayout.
        s.ringZones = Prefs.decodeLayout(readRingLayout(prefs, s.trioStyle));
        s.dualSim = readStyledBoolean(prefs, "dual_sim_signal", false, s.trioStyle);
        s.signalMode = Prefs.clamp(
                readStyledInt(prefs, "signal_mode", 0, s.trioStyle),
                0, 1);
        s.stackedSignal = readStyledBoolean(prefs, "stacked_signal", false, s.trioStyle);
        s.showSim1 = readStyledBoolean(prefs, "show_sim_1", false, s.trioStyle);
        s.showSim2 = readStyledBoolean(prefs, "show_sim_2", false, s.trioStyle);
        // 佈局仍提到已退役的計量時，補開 SIM①。
        final String ringLayout = readRingLayout(prefs, s.trioStyle);
        if (Prefs.mentionsRetiredMeter(ringLayout)) {
            // Overrides a stored show_sim_1 of false, so the SIM 1 toggle is on whenever the check
            // matches, whatever the user saved.
            s.showSim1 = true;
        }
        s.dataSimOnly = prefs.getBoolean("data_sim_only", false);
        s.showPercent = prefs.getBoolean("show_percent", false);
        s.capGap = Prefs.clamp(prefs.getInt("cap_gap", 100), 0, 300);
        s.perfPower = prefs.getBoolean("perf_power", false);
        s.perfRunning = prefs.getBoolean("perf_running", false);
        // clockSeconds is private, so it goes through its setter here as in every other builder.
        s.setClockSeconds(prefs.getBoolean("clock_seconds", false));
        s.clockDate = prefs.getBoolean("clock_date", false);
        s.clockWeekday = prefs.getBoolean("clock_weekday", false);
        s.clockTopOffsetX = Prefs.clamp(prefs.getInt("clock_top_offset_x", 0), -50, 50);
        s.clockBottomOffsetX = Prefs.clamp(prefs.getInt("clock_bottom_offset_x", 0), -50, 50);
        s.clockLunarGap = Prefs.clamp(prefs.getInt("clock_lunar_gap", 2), 0, 30);
        s.clockRowGap = Prefs.clamp(prefs.getInt("clock_row_gap", 2), 0, 16);
        s.clockLunar = prefs.getBoolean("clock_lunar", true);
        s.clockDateFormat = prefs.getInt("clock_date_format", 0);
        s.clockWeekdayFormat = prefs.getInt("clock_weekday_format", 0);
        s.clockWeekdayColorOnDark = prefs.getInt("color_clock_weekday_on_dark", 0);
        s.clockWeekdayColorOnLight = prefs.getInt("color_clock_weekday_on_light", 0);
        s.clockDateColorOnDark = prefs.getInt("color_clock_date_on_dark", 0);
        s.clockDateColorOnLight = prefs.getInt("color_clock_date_on_light", 0);
        s.clockLunarColorOnDark = prefs.getInt("color_clock_lunar_on_dark", 0);
        s.clockLunarColorOnLight = prefs.getInt("color_clock_lunar_on_light", 0);
        s.perfTemp = prefs.getBoolean("perf_temp", false);
        s.perfFps = prefs.getBoolean("perf_fps", false);
        s.perfScale = Prefs.clamp(prefs.getInt("perf_scale_pct", 100), 60, 150);
        s.perfWeight = Prefs.clamp(prefs.getInt("perf_weight", 600), 100, 900);
        s.perfLineGap = Prefs.clamp(prefs.getInt("perf_line_gap", 0), 0, 12);
        s.glyphScale = Prefs.clamp(prefs.getInt("glyph_scale_pct", 100), 60, 100);
        s.roleColors = prefs.getBoolean("role_colors", true);
        s.criticalOnDark = prefs.getInt("color_critical_on_dark", -50384);
        s.criticalOnLight = prefs.getInt("color_critical_on_light", -50384);
        s.chargingOnDark = prefs.getInt("color_charging_on_dark", -13318311);
        s.chargingOnLight = prefs.getInt("color_charging_on_light", -14708931);
        s.lowOnDark = prefs.getInt("color_low_on_dark", -870144);
        s.lowOnLight = prefs.getInt("color_low_on_light", -3565824);
        // Clamped before the setter, since setTempThreshold itself accepts any value.
        s.setTempThreshold(Prefs.clamp(prefs.getInt("temp_threshold", 40), 30, 60));
        s.setHighTempOnDark(prefs.getInt("color_high_temp_on_dark", -47814));
        s.setHighTempOnLight(prefs.getInt("color_high_temp_on_light", -50384));
        s.lowThreshold = Prefs.clamp(prefs.getInt("low_threshold", 20), 5, 50);
        s.ringStroke = Prefs.clamp(prefs.getInt("ring_stroke", 14), 4, 16);
        s.arcStroke = Prefs.clamp(prefs.getInt("arc_stroke", 7), 3, 16);
        // The upper limit depends on the resolved style, so the same stored value_size can read
        // back unchanged under one style and reduced under another whose maximum is lower.
        s.valueSize = Prefs.clamp(prefs.getInt("value_size", 36), 16, Prefs.maxValueSize(s.trioStyle));
        s.valueWeight = Prefs.clamp(prefs.getInt("value_weight", 600), 100, 900);
        // Its fallback is the valueSize computed just above, so this line must stay after
        // valueSize. The same holds for clockWeight after valueWeight.
        s.clockSize = Prefs.clamp(prefs.getInt("clock_size", s.valueSize), 16, Prefs.maxClockSize(s.trioStyle));
        s.clockWeight = Prefs.clamp(prefs.getInt("clock_weight", s.valueWeight), 100, 900);
        s.typeSize = Prefs.clamp(prefs.getInt("type_size", 36), 16, Prefs.maxTypeSize(s.trioStyle));
        // Goes through readOutTypeSize so a store holding only the old pixel key still yields a dp
        // value.
        s.outTypeSize = readOutTypeSize(prefs, density);
        s.setOutDotSize(Prefs.clamp(prefs.getInt("out_dot_size_pct", 100), 40, 180));
        // No clamping for stackStyle or stackLabel; the stored integers are kept as they are.
        s.setStackStyle(prefs.getInt("stack_style", 0));
        s.setStackLabel(prefs.getInt("stack_label", 1));
        s.setAntiBurnIn(prefs.getBoolean("anti_burn_in", false));
        s.setSignalColumns(Prefs.clamp(prefs.getInt("signal_columns", 4), 4, 5));
        s.outSignalSize = Prefs.clamp(prefs.getInt("out_signal_size_dp", 16),
                6, 20);
        s.outTypeMarginLeft = Prefs.clamp(prefs.getInt("out_type_margin_left_dp", 2),
                0, 16);
        s.outTypeMarginRight = Prefs.clamp(prefs.getInt("out_type_margin_right_dp", 2),
                0, 16);
        s.outSignalMargin = Prefs.clamp(prefs.getInt("out_signal_margin_dp", 2),
                0, 16);
        s.typeSuffixScale = Prefs.clamp(prefs.getInt("type_suffix_scale", 65),
                50, 100);
        s.boltScale = Prefs.clamp(prefs.getInt("bolt_scale", 100),
                60, 160);
        s.boltAnim = Prefs.clamp(prefs.getInt("bolt_anim", 0), 0, 3);
        s.boltSpeed = Prefs.clamp(prefs.getInt("bolt_speed", 100), 50, 200);
        s.dotScale = Prefs.clamp(prefs.getInt("dot_scale", 100),
                50, 160);
        // Prefs.decodeOutOrder turns the comma-separated string into the order array; "1,2,3" is
        // used when the key is missing.
        s.outOrder = Prefs.decodeOutOrder(prefs.getString("out_ring_order", "1,2,3"));
        s.typeWeight = Prefs.clamp(prefs.getInt("type_weight", 600), 100, 900);
        s.trackAlpha = Prefs.clamp(prefs.getInt("track_alpha", 56), 0, 255);
        s.debugLog = prefs.getBoolean("debug_log", false);
        return s;
    }

    /** 從 bundle 讀取設定；null 時回傳預設值。 */
    @NonNull
    public static TrioSettings fromBundle(@Nullable Bundle b) {
        // A null bundle gives the same instance defaults() builds, not a partially filled one.
        if (b == null) {
            return defaults();
        }
        TrioSettings s = new TrioSettings();
        s.enabled = b.getBoolean("enabled", true);
        s.navStyle = Prefs.normalizeNavStyle(b.getInt("nav_style", 1));
        s.navLabels = Prefs.normalizeNavLabels(
                b.getInt("nav_labels", 0));
        // The bundle's style, normalized, drives every styled read below, just as in the
        // SharedPreferences reader.
        s.trioStyle = Prefs.normalizeTrioStyle(b.getInt("trio_style", 0));
        s.showWifi = readStyledBoolean(b, "show_wifi", false, s.trioStyle);
        s.showMobile = readStyledBoolean(b, "show_mobile", true, s.trioStyle);
        s.showMobileActivity = readStyledBoolean(b, "show_mobile_activity", false, s.trioStyle);
        s.showValue = readStyledBoolean(b, "show_value", true, s.trioStyle);
        s.showBolt = readStyledBoolean(b, "show_bolt", true, s.trioStyle);
        s.typeHideOnWifi = b.getBoolean("type_hide_on_wifi", false);
        s.chargingShowsValue = b.getBoolean("charging_shows_value", false);
        s.perfTempChargingOnly = b.getBoolean("perf_temp_charging_only", false);
        s.wifiScale = Prefs.clamp(b.getInt("wifi_scale", 100), 60, 160);
        s.capsuleLength = Prefs.clamp(b.getInt("capsule_length", 0),
                -30, 60);
        s.capsuleLeftDx = Prefs.clamp(b.getInt("capsule_left_dx", 0),
                -24, 24);
        s.capsuleLeftDy = Prefs.clamp(b.getInt("capsule_left_dy", 0),
                -20, 20);
        s.capsuleRightDx = Prefs.clamp(b.getInt("capsule_right_dx", 0),
                -24, 24);
        s.capsuleRightDy = Prefs.clamp(b.getInt("capsule_right_dy", 0),
                -20, 20);
        s.mobileTypeMode = readMobileTypeMode(b, s.trioStyle);
        s.valueCentred = readStyledBoolean(b, "swap_wifi_value", false, s.trioStyle);
        // Resolves the layout with the Bundle variant of readRingLayout, which has the same
        // priority order.
        s.ringZones = Prefs.decodeLayout(readRingLayout(b, s.trioStyle));
        s.dualSim = readStyledBoolean(b, "dual_sim_signal", false, s.trioStyle);
        s.signalMode = Prefs.clamp(
                readStyledInt(b, "signal_mode", 0, s.trioStyle),
                0, 1);
        s.stackedSignal = readStyledBoolean(b, "stacked_signal", false, s.trioStyle);
        s.showSim1 = readStyledBoolean(b, "show_sim_1", false, s.trioStyle);
        s.showSim2 = readStyledBoolean(b, "show_sim_2", false, s.trioStyle);
        s.dataSimOnly = b.getBoolean("data_sim_only", false);
        s.showPercent = b.getBoolean("show_percent", false);
        s.capGap = Prefs.clamp(b.getInt("cap_gap", 100), 0, 300);
        s.perfPower = b.getBoolean("perf_power", false);
        s.perfRunning = b.getBoolean("perf_running", false);
        s.setClockSeconds(b.getBoolean("clock_seconds", false));
        s.clockDate = b.getBoolean("clock_date", false);
        s.clockWeekday = b.getBoolean("clock_weekday", false);
        s.clockTopOffsetX = Prefs.clamp(b.getInt("clock_top_offset_x", 0), -50, 50);
        s.clockBottomOffsetX = Prefs.clamp(b.getInt("clock_bottom_offset_x", 0), -50, 50);
        s.clockLunarGap = Prefs.clamp(b.getInt("clock_lunar_gap", 2), 0, 30);
        s.clockRowGap = Prefs.clamp(b.getInt("clock_row_gap", 2), 0, 16);
        s.clockLunar = b.getBoolean("clock_lunar", true);
        s.clockDateFormat = b.getInt("clock_date_format", 0);
        s.clockWeekdayFormat = b.getInt("clock_weekday_format", 0);
        s.clockWeekdayColorOnDark = b.getInt("color_clock_weekday_on_dark", 0);
        s.clockWeekdayColorOnLight = b.getInt("color_clock_weekday_on_light", 0);
        s.clockDateColorOnDark = b.getInt("color_clock_date_on_dark", 0);
        s.clockDateColorOnLight = b.getInt("color_clock_date_on_light", 0);
        s.clockLunarColorOnDark = b.getInt("color_clock_lunar_on_dark", 0);
        s.clockLunarColorOnLight = b.getInt("color_clock_lunar_on_light", 0);
        s.perfTemp = b.getBoolean("perf_temp", false);
        s.perfFps = b.getBoolean("perf_fps", false);
        s.perfScale = Prefs.clamp(b.getInt("perf_scale_pct", 100), 60, 150);
        s.perfWeight = Prefs.clamp(b.getInt("perf_weight", 600), 100, 900);
        s.perfLineGap = Prefs.clamp(b.getInt("perf_line_gap", 0), 0, 12);
        s.glyphScale = Prefs.clamp(b.getInt("glyph_scale_pct", 100), 60, 100);
        s.roleColors = b.getBoolean("role_colors", true);
        s.criticalOnDark = b.getInt("color_critical_on_dark", -50384);
        s.criticalOnLight = b.getInt("color_critical_on_light", -50384);
        s.chargingOnDark = b.getInt("color_charging_on_dark", -13318311);
        s.chargingOnLight = b.getInt("color_charging_on_light", -14708931);
        s.lowOnDark = b.getInt("color_low_on_dark", -870144);
        s.lowOnLight = b.getInt("color_low_on_light", -3565824);
        s.setTempThreshold(Prefs.clamp(b.getInt("temp_threshold", 40), 30, 60));
        s.setHighTempOnDark(b.getInt("color_high_temp_on_dark", -47814));
        s.setHighTempOnLight(b.getInt("color_high_temp_on_light", -50384));
        s.lowThreshold = Prefs.clamp(b.getInt("low_threshold", 20), 5, 50);
        s.ringStroke = Prefs.clamp(b.getInt("ring_stroke", 14), 4, 16);
        s.arcStroke = Prefs.clamp(b.getInt("arc_stroke", 7), 3, 16);
        s.valueSize = Prefs.clamp(b.getInt("value_size", 36), 16, Prefs.maxValueSize(s.trioStyle));
        s.valueWeight = Prefs.clamp(b.getInt("value_weight", 600), 100, 900);
        // As in the other reader, clock_size falls back to the clamped valueSize, so it must stay
        // after that line.
        s.clockSize = Prefs.clamp(b.getInt("clock_size", s.valueSize), 16, Prefs.maxClockSize(s.trioStyle));
        s.clockWeight = Prefs.clamp(b.getInt("clock_weight", s.valueWeight), 100, 900);
        s.typeSize = Prefs.clamp(b.getInt("type_size", 36), 16, Prefs.maxTypeSize(s.trioStyle));
        // Read as dp with fallback 14 and range 8–26; a legacy pixel key in the bundle is not
        // looked at.
        s.outTypeSize = Prefs.clamp(b.getInt("out_type_size_dp", 14), 8, 26);
        s.setOutDotSize(Prefs.clamp(b.getInt("out_dot_size_pct", 100), 40, 180));
        s.setStackStyle(b.getInt("stack_style", 0));
        s.setStackLabel(b.getInt("stack_label", 1));
        s.setAntiBurnIn(b.getBoolean("anti_burn_in", false));
        s.setSignalColumns(Prefs.clamp(b.getInt("signal_columns", 4), 4, 5));
        s.outSignalSize = Prefs.clamp(b.getInt("out_signal_size_dp", 16),
                6, 20);
        s.outTypeMarginLeft = Prefs.clamp(b.getInt("out_type_margin_left_dp", 2),
                0, 16);
        s.outTypeMarginRight = Prefs.clamp(b.getInt("out_type_margin_right_dp", 2),
                0, 16);
        s.outSignalMargin = Prefs.clamp(b.getInt("out_signal_margin_dp", 2),
                0, 16);
        s.typeSuffixScale = Prefs.clamp(b.getInt("type_suffix_scale", 65),
                50, 100);
        s.boltScale = Prefs.clamp(b.getInt("bolt_scale", 100),
                60, 160);
        s.boltAnim = Prefs.clamp(b.getInt("bolt_anim", 0), 0, 3);
        s.boltSpeed = Prefs.clamp(b.getInt("bolt_speed", 100), 50, 200);
        s.dotScale = Prefs.clamp(b.getInt("dot_scale", 100),
                50, 160);
        s.outOrder = Prefs.decodeOutOrder(b.getString("out_ring_order", "1,2,3"));
        s.typeWeight = Prefs.clamp(b.getInt("type_weight", 600), 100, 900);
        s.trackAlpha = Prefs.clamp(b.getInt("track_alpha", 56), 0, 255);
        s.debugLog = b.getBoolean("debug_log", false);
        return s;
    }

    /** 以 current（或預設值）為底，只套用 bundle 中出現的鍵。 */
    @NonNull
    public static TrioSettings fromBundle(@Nullable Bundle b, @Nullable TrioSettings current)
            throws CloneNotSupportedException {
        // Works on a copy, so the caller's current instance is never modified.
        TrioSettings merged = current != null ? current.copy() : defaults();
        // With no bundle the copy, or fresh defaults, comes back unchanged.
        if (b == null) {
            return merged;
        }
        // Parsing the whole bundle once gives every field its clamped and normalized value. Clamps
        // that depend on style use the bundle's own trio_style, 0 when absent, not current's
        // style.
        TrioSettings parsed = fromBundle(b);
        // Only keys present in the bundle are applied. Each key sets its own field from the
        // already parsed instance, so the iteration order of keySet does not change the result.
        // Keys with no case in applyKeyFrom, such as the legacy ring_slots keys, are skipped.
        for (String key : b.keySet()) {
            merged.applyKeyFrom(parsed, key);
        }
        return merged;
    }

    @NonNull
    public static TrioSettings defaults() {
        TrioSettings s = new TrioSettings();
        s.enabled = true;
        s.showWifi = false;
        s.showMobile = true;
        s.showValue = true;
        s.showMobileActivity = false;
        s.showBolt = true;
        s.typeHideOnWifi = false;
        s.chargingShowsValue = false;
        s.perfTempChargingOnly = false;
        s.wifiScale = 100;
        s.capsuleLength = 0;
        s.capsuleLeftDx = 0;
        s.capsuleLeftDy = 0;
        s.capsuleRightDx = 0;
        s.capsuleRightDy = 0;
        s.mobileTypeMode = 0;
        s.valueCentred = false;
        s.navStyle = 1;
        s.navLabels = 0;
        s.trioStyle = 0;
        s.dualSim = false;
        s.signalMode = 0;
        s.stackedSignal = false;
        s.showSim1 = false;
        s.showSim2 = false;
        s.dataSimOnly = false;
        s.showPercent = false;
        s.capGap = 100;
        s.perfPower = false;
        s.perfRunning = false;
        // clockSeconds is private and is set through its accessor.
        s.setClockSeconds(false);
        s.clockDate = false;
        s.clockWeekday = false;
        s.clockTopOffsetX = 0;
        s.clockBottomOffsetX = 0;
        s.clockLunarGap = 2;
        s.clockRowGap = 2;
        s.clockLunar = true;
        s.clockDateFormat = 0;
        s.clockWeekdayFormat = 0;
        s.clockWeekdayColorOnDark = 0;
        s.clockWeekdayColorOnLight = 0;
        s.clockDateColorOnDark = 0;
        s.clockDateColorOnLight = 0;
        s.clockLunarColorOnDark = 0;
        s.clockLunarColorOnLight = 0;
        s.perfTemp = false;
        s.perfFps = false;
        s.perfScale = 100;
        s.perfWeight = 600;
        s.perfLineGap = 0;
        s.glyphScale = 100;
        s.roleColors = true;
        s.criticalOnDark = -50384;
        s.criticalOnLight = -50384;
        s.chargingOnDark = -13318311;
        s.chargingOnLight = -14708931;
        s.lowOnDark = -870144;
        s.lowOnLight = -3565824;
        s.lowThreshold = 20;
        s.ringStroke = 14;
        s.arcStroke = 7;
        s.valueSize = 36;
        s.valueWeight = 600;
        s.clockSize = 36;
        s.clockWeight = 600;
        s.typeSize = 36;
        s.outTypeSize = 14;
        s.outSignalSize = 16;
        s.setOutDotSize(100);
        s.setStackStyle(0);
        s.setStackLabel(1);
        s.outTypeMarginLeft = 2;
        s.outTypeMarginRight = 2;
        s.outSignalMargin = 2;
        s.typeSuffixScale = 65;
        s.boltScale = 100;
        s.boltAnim = 0;
        s.boltSpeed = 100;
        s.dotScale = 100;
        // A fresh clone of the shared default order, so this instance owns its array.
        s.outOrder = Prefs.OUT_DEFAULT_ORDER.clone();
        s.typeWeight = 600;
        s.trackAlpha = 56;
        s.debugLog = false;
        return s;
    }

    @NonNull
    public TrioSettings copy() {
        TrioSettings c = new TrioSettings();
        c.enabled = enabled;
        c.showWifi = showWifi;
        c.showMobile = showMobile;
        c.showValue = showValue;
        c.showBolt = showBolt;
        c.showMobileActivity = showMobileActivity;
        c.typeHideOnWifi = typeHideOnWifi;
        c.chargingShowsValue = chargingShowsValue;
        c.perfTempChargingOnly = perfTempChargingOnly;
        c.wifiScale = wifiScale;
        c.capsuleLength = capsuleLength;
        c.capsuleLeftDx = capsuleLeftDx;
        c.capsuleLeftDy = capsuleLeftDy;
        c.capsuleRightDx = capsuleRightDx;
        c.capsuleRightDy = capsuleRightDy;
        c.mobileTypeMode = mobileTypeMode;
        c.valueCentred = valueCentred;
        c.navStyle = navStyle;
        c.navLabels = navLabels;
        c.trioStyle = trioStyle;
        // copyZones always returns three rings, so the copy has three rings even when this
        // instance's array had a different length.
        c.ringZones = copyZones(ringZones);
        c.dualSim = dualSim;
        c.signalMode = signalMode;
        c.stackedSignal = stackedSignal;
        c.showSim1 = showSim1;
        c.showSim2 = showSim2;
        c.dataSimOnly = dataSimOnly;
        c.showPercent = showPercent;
        c.capGap = capGap;
        c.perfPower = perfPower;
        c.perfRunning = perfRunning;
        // The private fields are copied through their getter and setter pairs, which have no side
        // effects beyond assignment.
        c.setClockSeconds(getClockSeconds());
        c.clockDate = clockDate;
        c.clockWeekday = clockWeekday;
        c.clockTopOffsetX = clockTopOffsetX;
        c.clockBottomOffsetX = clockBottomOffsetX;
        c.clockLunarGap = clockLunarGap;
        c.clockRowGap = clockRowGap;
        c.clockLunar = clockLunar;
        c.clockDateFormat = clockDateFormat;
        c.clockWeekdayFormat = clockWeekdayFormat;
        c.clockWeekdayColorOnDark = clockWeekdayColorOnDark;
        c.clockWeekdayColorOnLight = clockWeekdayColorOnLight;
        c.clockDateColorOnDark = clockDateColorOnDark;
        c.clockDateColorOnLight = clockDateColorOnLight;
        c.clockLunarColorOnDark = clockLunarColorOnDark;
        c.clockLunarColorOnLight = clockLunarColorOnLight;
        c.perfTemp = perfTemp;
        c.perfFps = perfFps;
        c.perfScale = perfScale;
        c.perfWeight = perfWeight;
        c.perfLineGap = perfLineGap;
        c.glyphScale = glyphScale;
        c.roleColors = roleColors;
        c.criticalOnDark = criticalOnDark;
        c.criticalOnLight = criticalOnLight;
        c.chargingOnDark = chargingOnDark;
        c.chargingOnLight = chargingOnLight;
        c.lowOnDark = lowOnDark;
        c.lowOnLight = lowOnLight;
        c.lowThreshold = lowThreshold;
        c.setTempThreshold(getTempThreshold());
        c.setHighTempOnDark(getHighTempOnDark());
        c.setHighTempOnLight(getHighTempOnLight());
        c.ringStroke = ringStroke;
        c.arcStroke = arcStroke;
        c.valueSize = valueSize;
        c.valueWeight = valueWeight;
        c.clockSize = clockSize;
        c.clockWeight = clockWeight;
        c.typeSize = typeSize;
        c.outTypeSize = outTypeSize;
        c.outSignalSize = outSignalSize;
        c.setOutDotSize(getOutDotSize());
        c.setStackStyle(getStackStyle());
        c.setStackLabel(getStackLabel());
        c.setAntiBurnIn(getAntiBurnIn());
        c.setSignalColumns(getSignalColumns());
        c.outTypeMarginLeft = outTypeMarginLeft;
        c.outTypeMarginRight = outTypeMarginRight;
        c.outSignalMargin = outSignalMargin;
        c.typeSuffixScale = typeSuffixScale;
        c.boltScale = boltScale;
        c.boltAnim = boltAnim;
        c.boltSpeed = boltSpeed;
        c.dotScale = dotScale;
        // Cloned so the copy and the original can be reordered independently.
        c.outOrder = outOrder.clone();
        c.typeWeight = typeWeight;
        c.trackAlpha = trackAlpha;
        c.debugLog = debugLog;
        return c;
    }

    /**
     * Copies the field that belongs to one stored key name from parsed into this instance and
     * returns true. It returns false, changing nothing, for a null argument or a key with no case.
     * Values come over exactly as parsed holds them, so the clamping already done when parsed was
     * built carries over.
     */
    public boolean applyKeyFrom(@Nullable TrioSettings parsed, @Nullable String key)
            throws CloneNotSupportedException {
        if (parsed == null || key == null) {
            return false;
        }
        // 系列專屬鍵先還原成基本鍵。
        if (Prefs.isCapsuleKey(key)) {
            key = Prefs.styledBase(key);
        }
        switch (key) {
            case "enabled":
                enabled = parsed.enabled;
                return true;
            case "nav_style":
                // Normalized again here, so the field stays valid even when parsed was built by
                // hand rather than by a reader.
                navStyle = Prefs.normalizeNavStyle(parsed.navStyle);
                return true;
            case "nav_labels":
                navLabels = Prefs.normalizeNavLabels(parsed.navLabels);
                return true;
            case "trio_style":
                // Changing trioStyle here does not re-read any other field; styled fields keep
                // whatever values were resolved when parsed was built.
                trioStyle = Prefs.normalizeTrioStyle(parsed.trioStyle);
                return true;
            case "show_wifi":
                showWifi = parsed.showWifi;
                return true;
            case "show_mobile":
                showMobile = parsed.showMobile;
                return true;
            case "show_value":
                showValue = parsed.showValue;
                return true;
            case "show_bolt":
                showBolt = parsed.showBolt;
                return true;
            case "type_hide_on_wifi":
                typeHideOnWifi = parsed.typeHideOnWifi;
                return true;
            case "charging_shows_value":
                chargingShowsValue = parsed.chargingShowsValue;
                return true;
            case "perf_temp_charging_only":
                perfTempChargingOnly = parsed.perfTempChargingOnly;
                return true;
            case "wifi_scale":
                wifiScale = parsed.wifiScale;
                return true;
            case "capsule_length":
                capsuleLength = parsed.capsuleLength;
                return true;
            case "capsule_left_dx":
                capsuleLeftDx = parsed.capsuleLeftDx;
                return true;
            case "capsule_left_dy":
                capsuleLeftDy = parsed.capsuleLeftDy;
                return true;
            case "capsule_right_dx":
                capsuleRightDx = parsed.capsuleRightDx;
                return true;
            case "capsule_right_dy":
                capsuleRightDy = parsed.capsuleRightDy;
                return true;
            case "mobile_type_mode":
                mobileTypeMode = parsed.mobileTypeMode;
                return true;
            case "show_mobile_activity":
                showMobileActivity = parsed.showMobileActivity;
                return true;
            // The stored key is swap_wifi_value while the field is valueCentred, matching the
            // readers and toBundle.
            case "swap_wifi_value":
                valueCentred = parsed.valueCentred;
                return true;
            // Deep-copied so the merged instance does not share ring arrays with parsed.
            case "ring_layout":
                ringZones = copyZones(parsed.ringZones);
                return true;
            case "dual_sim_signal":
                dualSim = parsed.dualSim;
                return true;
            case "signal_mode":
                signalMode = parsed.signalMode;
                return true;
            case "stacked_signal":
                stackedSignal = parsed.stackedSignal;
                return true;
            case "show_sim_1":
                showSim1 = parsed.showSim1;
                return true;
            case "show_sim_2":
                showSim2 = parsed.showSim2;
                return true;
            case "data_sim_only":
                dataSimOnly = parsed.dataSimOnly;
                return true;
            case "show_percent":
                showPercent = parsed.showPercent;
                return true;
            case "cap_gap":
                capGap = parsed.capGap;
                return true;
            case "perf_power":
                perfPower = parsed.perfPower;
                return true;
            case "perf_running":
                perfRunning = parsed.perfRunning;
                return true;
            // clockSeconds, antiBurnIn, the temperature fields and the stack, dot and column
            // fields are private, so their cases go through accessors.
            case "clock_seconds":
                setClockSeconds(parsed.getClockSeconds());
                return true;
            case "clock_date":
                clockDate = parsed.clockDate;
                return true;
            case "clock_weekday":
                clockWeekday = parsed.clockWeekday;
                return true;
            case "clock_top_offset_x":
                clockTopOffsetX = parsed.clockTopOffsetX;
                return true;
            case "clock_bottom_offset_x":
                clockBottomOffsetX = parsed.clockBottomOffsetX;
                return true;
            case "clock_lunar_gap":
                clockLunarGap = parsed.clockLunarGap;
                return true;
            case "clock_row_gap":
                clockRowGap = parsed.clockRowGap;
                return true;
            case "clock_lunar":
                clockLunar = parsed.clockLunar;
                return true;
            case "clock_date_format":
                clockDateFormat = parsed.clockDateFormat;
                return true;
            case "clock_weekday_format":
                clockWeekdayFormat = parsed.clockWeekdayFormat;
                return true;
            case "color_clock_weekday_on_dark":
                clockWeekdayColorOnDark = parsed.clockWeekdayColorOnDark;
                return true;
            case "color_clock_weekday_on_light":
                clockWeekdayColorOnLight = parsed.clockWeekdayColorOnLight;
                return true;
            case "color_clock_date_on_dark":
                clockDateColorOnDark = parsed.clockDateColorOnDark;
                return true;
            case "color_clock_date_on_light":
                clockDateColorOnLight = parsed.clockDateColorOnLight;
                return true;
            case "color_clock_lunar_on_dark":
                clockLunarColorOnDark = parsed.clockLunarColorOnDark;
                return true;
            case "color_clock_lunar_on_light":
                clockLunarColorOnLight = parsed.clockLunarColorOnLight;
                return true;
            case "anti_burn_in":
                setAntiBurnIn(parsed.getAntiBurnIn());
                return true;
            case "perf_temp":
                perfTemp = parsed.perfTemp;
                return true;
            case "perf_fps":
                perfFps = parsed.perfFps;
                return true;
            case "perf_scale_pct":
                perfScale = parsed.perfScale;
                return true;
            case "perf_weight":
                perfWeight = parsed.perfWeight;
                return true;
            case "perf_line_gap":
                perfLineGap = parsed.perfLineGap;
                return true;
            case "glyph_scale_pct":
                glyphScale = parsed.glyphScale;
                return true;
            case "role_colors":
                roleColors = parsed.roleColors;
                return true;
            case "color_critical_on_dark":
                criticalOnDark = parsed.criticalOnDark;
                return true;
            case "color_critical_on_light":
                criticalOnLight = parsed.criticalOnLight;
                return true;
            case "color_charging_on_dark":
                chargingOnDark = parsed.chargingOnDark;
                return true;
            case "color_charging_on_light":
                chargingOnLight = parsed.chargingOnLight;
                return true;
            case "color_low_on_dark":
                lowOnDark = parsed.lowOnDark;
                return true;
            case "color_low_on_light":
                lowOnLight = parsed.lowOnLight;
                return true;
            case "low_threshold":
                lowThreshold = parsed.lowThreshold;
                return true;
            case "temp_threshold":
                setTempThreshold(parsed.getTempThreshold());
                return true;
            case "color_high_temp_on_dark":
                setHighTempOnDark(parsed.getHighTempOnDark());
                return true;
            case "color_high_temp_on_light":
                setHighTempOnLight(parsed.getHighTempOnLight());
                return true;
            case "ring_stroke":
                ringStroke = parsed.ringStroke;
                return true;
            case "arc_stroke":
                arcStroke = parsed.arcStroke;
                return true;
            case "value_size":
                valueSize = parsed.valueSize;
                return true;
            case "value_weight":
                valueWeight = parsed.valueWeight;
                return true;
            case "clock_size":
                clockSize = parsed.clockSize;
                return true;
            case "clock_weight":
                clockWeight = parsed.clockWeight;
                return true;
            case "type_size":
                typeSize = parsed.typeSize;
                return true;
            // Matches the dp key that toBundle writes; the legacy pixel key has no case and falls
            // to default.
            case "out_type_size_dp":
                outTypeSize = parsed.outTypeSize;
                return true;
            case "out_signal_size_dp":
                outSignalSize = parsed.outSignalSize;
                return true;
            case "out_dot_size_pct":
                setOutDotSize(parsed.getOutDotSize());
                return true;
            case "stack_style":
                setStackStyle(parsed.getStackStyle());
                return true;
            case "stack_label":
                setStackLabel(parsed.getStackLabel());
                return true;
            case "signal_columns":
                setSignalColumns(parsed.getSignalColumns());
                return true;
            case "out_type_margin_left_dp":
                outTypeMarginLeft = parsed.outTypeMarginLeft;
                return true;
            case "out_type_margin_right_dp":
                outTypeMarginRight = parsed.outTypeMarginRight;
                return true;
            case "out_signal_margin_dp":
                outSignalMargin = parsed.outSignalMargin;
                return true;
            case "type_suffix_scale":
                typeSuffixScale = parsed.typeSuffixScale;
                return true;
            case "bolt_scale":
                boltScale = parsed.boltScale;
                return true;
            case "bolt_anim":
                boltAnim = parsed.boltAnim;
                return true;
            case "bolt_speed":
                boltSpeed = parsed.boltSpeed;
                return true;
            case "dot_scale":
                dotScale = parsed.dotScale;
                return true;
            // Cloned so the merged instance does not share the order array with parsed.
            case "out_ring_order":
                outOrder = parsed.outOrder.clone();
                return true;
            case "type_weight":
                typeWeight = parsed.typeWeight;
                return true;
            case "track_alpha":
                trackAlpha = parsed.trackAlpha;
                return true;
            case "debug_log":
                debugLog = parsed.debugLog;
                return true;
            // Unknown keys report false, so a caller can tell which bundle keys were recognised.
            default:
                return false;
        }
    }

    @NonNull
    public Bundle toBundle() {
        Bundle b = new Bundle();
        // Normalized once and reused, so trio_style and every styled key written below name the
        // same style.
        int s = Prefs.normalizeTrioStyle(trioStyle);
        b.putInt("nav_style", Prefs.normalizeNavStyle(navStyle));
        b.putInt("nav_labels", Prefs.normalizeNavLabels(navLabels));
        b.putInt("trio_style", s);
        b.putBoolean("enabled", enabled);
        b.putBoolean(Prefs.styledKey("show_wifi", s), showWifi);
        b.putBoolean(Prefs.styledKey("show_mobile", s), showMobile);
        b.putBoolean(Prefs.styledKey("show_value", s), showValue);
        b.putBoolean(Prefs.styledKey("show_bolt", s), showBolt);
        b.putBoolean("type_hide_on_wifi", typeHideOnWifi);
        b.putBoolean("charging_shows_value", chargingShowsValue);
        b.putBoolean("perf_temp_charging_only", perfTempChargingOnly);
        b.putInt("wifi_scale", wifiScale);
        // The capsule length and offsets are written under plain base keys rather than styled
        // ones.
        b.putInt("capsule_length", capsuleLength);
        b.putInt("capsule_left_dx", capsuleLeftDx);
        b.putInt("capsule_left_dy", capsuleLeftDy);
        b.putInt("capsule_right_dx", capsuleRightDx);
        b.putInt("capsule_right_dy", capsuleRightDy);
        b.putInt(Prefs.styledKey("mobile_type_mode", s), mobileTypeMode);
        b.putBoolean(Prefs.styledKey("show_mobile_activity", s), showMobileActivity);
        b.putBoolean(Prefs.styledKey("swap_wifi_value", s), valueCentred);
        // Encoded with Prefs.encodeLayout; both readers decode it with Prefs.decodeLayout.
        b.putString(Prefs.styledKey("ring_layout", s), Prefs.encodeLayout(ringZones));
        b.putBoolean(Prefs.styledKey("dual_sim_signal", s), dualSim);
        // Clamped to 0–1 here as on read, so the bundle never carries an out-of-range signal mode.
        b.putInt(Prefs.styledKey("signal_mode", s),
                Prefs.clamp(signalMode, 0, 1));
        b.putBoolean(Prefs.styledKey("stacked_signal", s), stackedSignal);
        b.putBoolean(Prefs.styledKey("show_sim_1", s), showSim1);
        b.putBoolean(Prefs.styledKey("show_sim_2", s), showSim2);
        b.putBoolean("data_sim_only", dataSimOnly);
        b.putBoolean("show_percent", showPercent);
        b.putInt("cap_gap", capGap);
        b.putBoolean("perf_power", perfPower);
        b.putBoolean("perf_running", perfRunning);
        // Private fields are written through their getters.
        b.putBoolean("clock_seconds", getClockSeconds());
        b.putBoolean("clock_date", clockDate);
        b.putBoolean("clock_weekday", clockWeekday);
        b.putInt("clock_top_offset_x", clockTopOffsetX);
        b.putInt("clock_bottom_offset_x", clockBottomOffsetX);
        b.putInt("clock_lunar_gap", clockLunarGap);
        b.putInt("clock_row_gap", clockRowGap);
        b.putBoolean("clock_lunar", clockLunar);
        b.putInt("clock_date_format", clockDateFormat);
        b.putInt("clock_weekday_format", clockWeekdayFormat);
        b.putInt("color_clock_weekday_on_dark", clockWeekdayColorOnDark);
        b.putInt("color_clock_weekday_on_light", clockWeekdayColorOnLight);
        b.putInt("color_clock_date_on_dark", clockDateColorOnDark);
        b.putInt("color_clock_date_on_light", clockDateColorOnLight);
        b.putInt("color_clock_lunar_on_dark", clockLunarColorOnDark);
        b.putInt("color_clock_lunar_on_light", clockLunarColorOnLight);
        b.putBoolean("perf_temp", perfTemp);
        b.putBoolean("perf_fps", perfFps);
        b.putInt("perf_scale_pct", perfScale);
        b.putInt("perf_weight", perfWeight);
        b.putInt("perf_line_gap", perfLineGap);
        b.putInt("glyph_scale_pct", glyphScale);
        b.putBoolean("role_colors", roleColors);
        b.putInt("color_critical_on_dark", criticalOnDark);
        b.putInt("color_critical_on_light", criticalOnLight);
        b.putInt("color_charging_on_dark", chargingOnDark);
        b.putInt("color_charging_on_light", chargingOnLight);
        b.putInt("color_low_on_dark", lowOnDark);
        b.putInt("color_low_on_light", lowOnLight);
        b.putInt("low_threshold", lowThreshold);
        b.putInt("temp_threshold", getTempThreshold());
        b.putInt("color_high_temp_on_dark", getHighTempOnDark());
        b.putInt("color_high_temp_on_light", getHighTempOnLight());
        b.putInt("ring_stroke", ringStroke);
        b.putInt("arc_stroke", arcStroke);
        b.putInt("value_size", valueSize);
        b.putInt("value_weight", valueWeight);
        b.putInt("clock_size", clockSize);
        b.putInt("clock_weight", clockWeight);
        b.putInt("type_size", typeSize);
        // Written under the dp key, the only outTypeSize key the Bundle reader and applyKeyFrom
        // recognise.
        b.putInt("out_type_size_dp", outTypeSize);
        b.putInt("out_signal_size_dp", outSignalSize);
        b.putInt("out_dot_size_pct", getOutDotSize());
        b.putInt("stack_style", getStackStyle());
        b.putInt("stack_label", getStackLabel());
        b.putBoolean("anti_burn_in", getAntiBurnIn());
        b.putInt("signal_columns", getSignalColumns());
        b.putInt("out_type_margin_left_dp", outTypeMarginLeft);
        b.putInt("out_type_margin_right_dp", outTypeMarginRight);
        b.putInt("out_signal_margin_dp", outSignalMargin);
        b.putInt("type_suffix_scale", typeSuffixScale);
        b.putInt("bolt_scale", boltScale);
        b.putInt("bolt_anim", boltAnim);
        b.putInt("bolt_speed", boltSpeed);
        b.putInt("dot_scale", dotScale);
        // Encoded with Prefs.encodeOutOrder, the counterpart of decodeOutOrder in the readers.
        b.putString("out_ring_order", Prefs.encodeOutOrder(outOrder));
        b.putInt("type_weight", typeWeight);
        b.putInt("track_alpha", trackAlpha);
        b.putBoolean("debug_log", debugLog);
        return b;
    }

    /** 以 source 的元件設定（顯示開關、訊號、佈局）覆蓋副本，並改用指定系列。 */
    @NonNull
    public TrioSettings withComponentsFrom(@Nullable TrioSettings source, int style) {
        if (source == null) {
            return this;
        }
        TrioSettings c = copy();
        // Normalized here, so an out-of-range style argument still yields a valid trioStyle.
        c.trioStyle = Prefs.normalizeTrioStyle(style);
        c.showWifi = source.showWifi;
        c.showMobile = source.showMobile;
        c.showValue = source.showValue;
        c.showBolt = source.showBolt;
        c.showSim1 = source.showSim1;
        c.showSim2 = source.showSim2;
        c.mobileTypeMode = source.mobileTypeMode;
        c.valueCentred = source.valueCentred;
        c.dualSim = source.dualSim;
        c.signalMode = source.signalMode;
        c.stackedSignal = source.stackedSignal;
        // Deep-copied, so the result and source do not share ring arrays.
        c.ringZones = copyZones(source.ringZones);
        return c;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrioSettings)) {
            return false;
        }
        TrioSettings other = (TrioSettings) o;
        return enabled == other.enabled && showWifi == other.showWifi && showMobile == other.showMobile
                && showValue == other.showValue && showBolt == other.showBolt
                && typeHideOnWifi == other.typeHideOnWifi && chargingShowsValue == other.chargingShowsValue
                && perfTempChargingOnly == other.perfTempChargingOnly && wifiScale == other.wifiScale
                && capsuleLength == other.capsuleLength && capsuleLeftDx == other.capsuleLeftDx
                && capsuleLeftDy == other.capsuleLeftDy && capsuleRightDx == other.capsuleRightDx
                && capsuleRightDy == other.capsuleRightDy && mobileTypeMode == other.mobileTypeMode
                && showMobileActivity == other.showMobileActivity && valueCentred == other.valueCentred
                && navStyle == other.navStyle && navLabels == other.navLabels && trioStyle == other.trioStyle
                && ArraysKt.contentDeepEquals(ringZones, other.ringZones) && dualSim == other.dualSim
                && signalMode == other.signalMode && stackedSignal == other.stackedSignal
                && showSim1 == other.showSim1 && showSim2 == other.showSim2 && dataSimOnly == other.dataSimOnly
                && showPercent == other.showPercent && capGap == other.capGap && perfPower == other.perfPower
                && perfRunning == other.perfRunning && clockSeconds == other.clockSeconds
                && clockDate == other.clockDate && clockWeekday == other.clockWeekday
                && clockTopOffsetX == other.clockTopOffsetX && clockBottomOffsetX == other.clockBottomOffsetX
                && clockLunarGap == other.clockLunarGap && clockRowGap == other.clockRowGap
                && clockLunar == other.clockLunar && clockDateFormat == other.clockDateFormat
                && clockWeekdayFormat == other.clockWeekdayFormat
                && clockWeekdayColorOnDark == other.clockWeekdayColorOnDark
                && clockWeekdayColorOnLight == other.clockWeekdayColorOnLight
                && clockDateColorOnDark == other.clockDateColorOnDark
                && clockDateColorOnLight == other.clockDateColorOnLight
                && clockLunarColorOnDark == other.clockLunarColorOnDark
                && clockLunarColorOnLight == other.clockLunarColorOnLight && perfTemp == other.perfTemp
                && perfFps == other.perfFps && perfScale == other.perfScale && perfWeight == other.perfWeight
                && perfLineGap == other.perfLineGap && glyphScale == other.glyphScale
                && roleColors == other.roleColors && criticalOnDark == other.criticalOnDark
                && criticalOnLight == other.criticalOnLight && chargingOnDark == other.chargingOnDark
                && chargingOnLight == other.chargingOnLight && lowOnDark == other.lowOnDark
                && lowOnLight == other.lowOnLight && lowThreshold == other.lowThreshold
                && tempThreshold == other.tempThreshold && highTempOnDark == other.highTempOnDark
                && highTempOnLight == other.highTempOnLight && ringStroke == other.ringStroke
                && arcStroke == other.arcStroke && valueSize == other.valueSize
                && valueWeight == other.valueWeight && clockSize == other.clockSize
                && clockWeight == other.clockWeight && typeSize == other.typeSize
                && outTypeSize == other.outTypeSize && outSignalSize == other.outSignalSize
                && outDotSize == other.outDotSize && stackStyle == other.stackStyle
                && stackLabel == other.stackLabel && antiBurnIn == other.antiBurnIn
                && signalColumns == other.signalColumns && outTypeMarginLeft == other.outTypeMarginLeft
                && outTypeMarginRight == other.outTypeMarginRight && outSignalMargin == other.outSignalMargin
                && typeSuffixScale == other.typeSuffixScale && boltScale == other.boltScale
                && boltAnim == other.boltAnim && boltSpeed == other.boltSpeed && dotScale == other.dotScale
                && Arrays.equals(outOrder, other.outOrder) && typeWeight == other.typeWeight
                && trackAlpha == other.trackAlpha && debugLog == other.debugLog;
    }

    /** 只取部分欄位計算；結果為 0 時改回傳 1。 */
    @Override
    public int hashCode() {
        // Equal instances agree on every field hashed here, so hashing only this subset stays
        // consistent with equals. Instances that differ only outside it share a hash. For
        // defaults(): enabled gives 1, mobileTypeMode 0 and trioStyle 0 leave 1, then the four
        // false perf flags give 31, 961, 29791 and 923521 before the scale, weight, gap and glyph
        // terms are added.
        int h = (enabled ? 1 : 0) ^ (mobileTypeMode << 1) ^ trioStyle;
        h = h * 31 + (perfPower ? 1 : 0);
        h = h * 31 + (perfRunning ? 1 : 0);
        h = h * 31 + (perfTemp ? 1 : 0);
        h = h * 31 + (perfFps ? 1 : 0);
        // Multiplication by 31 wraps silently on int overflow, which is harmless for a hash.
        h = h * 31 + perfScale;
        h = h * 31 + perfWeight;
        h = h * 31 + perfLineGap;
        h = h * 31 + glyphScale;
        // A zero result becomes 1.
        if (h != 0) {
            return h;
        }
        return 1;
    }

    public int getSignalColumns() {
        return signalColumns;
    }

    /**
     * No range check here; readers clamp to 4–5 before calling it.
     */
    public void setSignalColumns(int signalColumns) {
        this.signalColumns = signalColumns;
    }

    /** 固定三圈；缺少的圈補空陣列，其餘逐一複製。 */
    @NonNull
    public static int[][] copyZones(@Nullable int[][] src) {
        // Always exactly three rings regardless of src length. For example, a two-ring src gives
        // its two rings cloned plus an empty third, and rings past index 2 are dropped.
        int[][] dst = new int[3][];
        for (int i = 0; i < 3; i++) {
            // getOrNull returns null past the end instead of throwing. A null src therefore gives
            // three empty rings.
            int[] ring = src != null ? ArraysKt.getOrNull(src, i) : null;
            // A null inner ring also becomes an empty array. Every non-null ring is cloned, so dst
            // shares no arrays with src.
            dst[i] = ring != null ? ring.clone() : new int[0];
        }
        return dst;
    }

    @NonNull
    private static String readRingLayout(@NonNull SharedPreferences prefs, int style) {
        String key = Prefs.styledKey("ring_layout", style);
        if (prefs.contains(key)) {
            String v = prefs.getString(key, "||");
            // Guards against a null string, so callers always receive a non-null layout.
            return v != null ? v : "||";
        }
        // Only style 2 falls back to the unstyled ring_layout key; other styles skip straight to
        // migration.
        if (style == 2 && prefs.contains("ring_layout")) {
            String v = prefs.getString("ring_layout", "||");
            return v != null ? v : "||";
        }
        // Either packed value may be null when its key is absent; Prefs.migrateLayout decides how
        // to combine them.
        return Prefs.migrateLayout(
                packedAsString(prefs, "ring_slots_v2"),
                packedAsString(prefs, "ring_slots"));
    }

    @Nullable
    private static String packedAsString(@NonNull SharedPreferences prefs, @NonNull String key) {
        if (!prefs.contains(key)) {
            return null;
        }
        return String.valueOf(prefs.getInt(key, 0));
    }

    @NonNull
    private static String readRingLayout(@NonNull Bundle b, int style) {
        String key = Prefs.styledKey("ring_layout", style);
        if (b.containsKey(key)) {
            String v = b.getString(key, "||");
            return v != null ? v : "||";
        }
        if (style == 2 && b.containsKey("ring_layout")) {
            String v = b.getString("ring_layout", "||");
            return v != null ? v : "||";
        }
        return Prefs.migrateLayout(
                packedAsString(b, "ring_slots_v2"),
                packedAsString(b, "ring_slots"));
    }

    @Nullable
    private static String packedAsString(@NonNull Bundle b, @NonNull String key) {
        if (!b.containsKey(key)) {
            return null;
        }
        return String.valueOf(b.getInt(key, 0));
    }

    /**
     * Tries three sources in order. The style's key is clamped to 0–2, then style 2's shared key
     * is clamped to 0–2, then the legacy boolean show_mobile_type gives 1 or 0. For example, a
     * style-2 store with no styled key and mobile_type_mode of 5 gives 2.
     */
    private static int readMobileTypeMode(@NonNull SharedPreferences prefs, int style) {
        String key = Prefs.styledKey("mobile_type_mode", style);
        if (prefs.contains(key)) {
            return Prefs.clamp(prefs.getInt(key, 0), 0, 2);
        }
        if (style == 2 && prefs.contains("mobile_type_mode")) {
            return Prefs.clamp(prefs.getInt("mobile_type_mode", 0),
                    0, 2);
        }
        // With neither new key present, a missing legacy boolean reads as false, giving mode 0.
        boolean legacy = prefs.getBoolean("show_mobile_type", false);
        return legacy ? 1 : 0;
    }

    private static int readMobileTypeMode(@NonNull Bundle b, int style) {
        // Same three-step order as the SharedPreferences variant, using the bundle's keys.
        String key = Prefs.styledKey("mobile_type_mode", style);
        if (b.containsKey(key)) {
            return Prefs.clamp(b.getInt(key, 0), 0, 2);
        }
        if (style == 2 && b.containsKey("mobile_type_mode")) {
            return Prefs.clamp(b.getInt("mobile_type_mode", 0),
                    0, 2);
        }
        boolean legacy = b.getBoolean("show_mobile_type", false);
        return legacy ? 1 : 0;
    }

    /** 系列專屬鍵存在時用它，否則用基本鍵，交給 reader 取值。 */
    @SuppressWarnings("unchecked")
    private static <T> T readStyled(
            @NonNull SharedPreferences prefs, @NonNull String baseKey, int style, @NonNull Function1 reader) {
        String key = Prefs.styledKey(baseKey, style);
        // The cast is unchecked, so a reader that returns another type fails with
        // ClassCastException where the caller assigns the result.
        return (T) reader.invoke(prefs.contains(key) ? key : baseKey);
    }

    private static boolean readStyledBoolean(
            @NonNull SharedPreferences prefs, @NonNull String baseKey, boolean defValue, int style) {
        String key = Prefs.styledKey(baseKey, style);
        // The default applies only when neither key exists. A base key that is present wins over
        // the default even when a styled key is missing.
        return prefs.getBoolean(prefs.contains(key) ? key : baseKey, defValue);
    }

    private static int readStyledInt(
            @NonNull SharedPreferences prefs, @NonNull String baseKey, int defValue, int style) {
        String key = Prefs.styledKey(baseKey, style);
        // Same styled-then-base choice as the boolean reader, returning an int.
        return prefs.getInt(prefs.contains(key) ? key : baseKey, defValue);
    }

    private static boolean readStyledBoolean(
            @NonNull Bundle b, @NonNull String baseKey, boolean defValue, int style) {
        String key = Prefs.styledKey(baseKey, style);
        // Same styled-then-base choice as the SharedPreferences variant.
        return b.getBoolean(b.containsKey(key) ? key : baseKey, defValue);
    }

    private static int readStyledInt(
            @NonNull Bundle b, @NonNull String baseKey, int defValue, int style) {
        String key = Prefs.styledKey(baseKey, style);
        return b.getInt(b.containsKey(key) ? key : baseKey, defValue);
    }

    /** 舊版鍵以 px 儲存，依密度換算成 dp。 */
    private static int readOutTypeSize(@NonNull SharedPreferences prefs, float density) {
        // The dp key wins when present; its fallback is 32 − 18 = 14, and the value is clamped to
        // 8–26.
        if (prefs.contains("out_type_size_dp")) {
            return Prefs.clamp(
                    prefs.getInt("out_type_size_dp", LEGACY_DEF_OUT_TYPE_SIZE - 18),
                    8, 26);
        }
        if (prefs.contains(LEGACY_KEY_OUT_TYPE_SIZE)) {
            // A non-positive density falls back to 3, and so does NaN, since the comparison fails
            // for it; this keeps the division finite.
            float d = density > 0 ? density : 3f;
            // Divides the stored pixels by density and rounds, with ties going up. For example, 42
            // px at density 3 gives 14 dp, 60 px at 2.75 gives 21.8, rounded to 22, and 96 px at 3
            // gives 32, which the clamp below cuts to 26.
            int dp = MathKt.roundToInt(prefs.getInt(LEGACY_KEY_OUT_TYPE_SIZE, LEGACY_DEF_OUT_TYPE_SIZE) / d);
            return Prefs.clamp(dp, 8, 26);
        }
        // With neither key present the result is 14, already inside 8–26.
        return Prefs.clamp(LEGACY_DEF_OUT_TYPE_SIZE - 18,
                8, 26);
    }

    public int getOutDotSize() {
        return outDotSize;
    }

    public void setOutDotSize(int outDotSize) {
        this.outDotSize = outDotSize;
    }

    public int getStackStyle() {
        return stackStyle;
    }

    /**
     * Stored as given; no caller shown here clamps stackStyle.
     */
    public void setStackStyle(int stackStyle) {
        this.stackStyle = stackStyle;
    }

    public int getStackLabel() {
        return stackLabel;
    }

    public void setStackLabel(int stackLabel) {
        this.stackLabel = stackLabel;
    }

    public boolean getAntiBurnIn() {
        return antiBurnIn;
    }

    public void setAntiBurnIn(boolean antiBurnIn) {
        this.antiBurnIn = antiBurnIn;
    }

    /** 溫度分界 °C。 */
    public int getTempThreshold() {
        return tempThreshold;
    }

    /**
     * Accepts any value; the readers clamp to 30–60 before calling.
     */
    public void setTempThreshold(int tempThreshold) {
        this.tempThreshold = tempThreshold;
    }

    /** 深色主題的高溫色。 */
    public int getHighTempOnDark() {
        return highTempOnDark;
    }

    public void setHighTempOnDark(int v) {
        this.highTempOnDark = v;
    }

    /** 淺色主題的高溫色。 */
    public int getHighTempOnLight() {
        return highTempOnLight;
    }

    public void setHighTempOnLight(int v) {
        this.highTempOnLight = v;
    }

    /**
     * Although declared last, it is handled like every other setting: copy, applyKeyFrom and
     * toBundle use the accessors, and equals compares the field directly.
     */
    private boolean clockSeconds;

    public boolean getClockSeconds() {
        return clockSeconds;
    }

    public void setClockSeconds(boolean v) {
        this.clockSeconds = v;
    }
}
