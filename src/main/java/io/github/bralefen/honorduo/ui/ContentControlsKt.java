/*
 * Renders the settings rows that control what the trio draws, on a restartable composer, and holds
 * small handlers that turn a chosen value into a setting change. ContentControlRow maps each
 * ContentControl ordinal to a ContentToggle or ContentChoice row. Both kinds pass their body
 * through ContentGate, which draws it only while every Condition flag is true. The position
 * controls take the selected option from which ringZones entry holds an encoded part. Each send
 * method wraps a value in a setting object for onChange, each apply method writes to a
 * SettingsRepository, and the public access methods forward to the private ones.
 */
package io.github.bralefen.honorduo.ui;

import io.github.bralefen.honorduo.R;
import io.github.bralefen.honorduo.model.TrioAppearance;
import io.github.bralefen.honorduo.model.TrioSettings;
import io.github.bralefen.honorduo.render.TrioZones;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.BoolSetting;
import unnamed.ChangedFlags;
import unnamed.ChoiceContent;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import unnamed.ComposableLambdas;
import unnamed.Condition;
import unnamed.ContentAction;
import unnamed.ContentSlot;
import unnamed.DropdownItems;
import unnamed.DropdownItem;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import unnamed.GateRecompose;
import kotlin.collections.ArraysKt;
import unnamed.IntSetting;
import unnamed.ItemClick;
import unnamed.ListChoice;
import unnamed.ListItemSetting;
import unnamed.Margin;
import unnamed.OnChange;
import unnamed.PartChange;
import unnamed.PartPosition;
import unnamed.PositionRecompose;
import unnamed.RememberSlots;
import unnamed.RestartScope;
import unnamed.SealableMap;
import unnamed.SealableSet;
import unnamed.SettingsToggle;
import unnamed.SignalCardRecompose;
import unnamed.SignalPositionRecompose;
import unnamed.SlotMarker;
import unnamed.StringResources;
import unnamed.ToggleContent;
import unnamed.ToggleRecompose;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import kotlin.Unit;
import unnamed.Unreachable;
import kotlin.jvm.functions.Function1;

/** Settings rows for the content controls. */
public final class ContentControlsKt {
    /**
     * Draws the single row chosen by which, reading current values from s and building each row's
     * change handler around onChange. changedFlags holds one group per argument: mask 6 for which,
     * 48 for s and 384 for onChange, with bit 0 passed to shouldExecute. In each group 4 (or 32,
     * 256) means the value differed and 2 (or 16, 128) means it compared equal. A defaultMask
     * containing 8 means fm was not supplied. fm is carried only into the restart block, so a
     * restart repeats the same call.
     */
    public static final void ContentControlRow(ContentControl which, TrioSettings s, Function1 onChange,
            TrioSettings fm, UiComposer composer, int changedFlags, int defaultMask) {
        // Starts as s so that, when fm was defaulted, the restart block passes s in its place. The
        // branches below overwrite it with fm when fm was supplied, and also on the skip path of
        // the defaults group.
        TrioSettings resolvedFm = s;
        // Collects per-argument change state; any group the caller left empty is filled in by the
        // comparisons that follow.
        int dirty = changedFlags;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        // The matching endRestartGroup after the switch yields the scope whose block re-runs this
        // row.
        composerImpl.startRestartGroup(216036719);
        // Compared only when the caller left the 6 group empty. Example: an unchanged ordinal
        // makes changedInt false and ORs in 2; a new ordinal ORs in 4.
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changedInt(which.ordinal()) ? 4 : 2) | changedFlags;
        }
        // A changedFlags value containing 64 selects changedInstance instead of changed for s. The
        // result lands in the 48 group as 32 (differs) or 16 (same).
        if ((changedFlags & 48) == 0) {
            dirty |= ((changedFlags & 64) == 0 ? composerImpl.changed(s) : composerImpl.changedInstance(s)) ? 32 : 16;
        }
        // A differing handler sets 256. The remembered-handler checks in the cases below look for
        // that through (dirty & 0x380) == 256.
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.changedInstance(onChange) ? 256 : 128;
        }
        // 147 keeps bit 0 and the 'same' bits of the three arguments (2, 16, 128). The sum 2 + 16
        // + 128 = 146 occurs only when all three compared equal and bit 0 is clear, the single
        // case in which the second argument is false.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            composerImpl.startDefaults();
            // Taken when bit 0 of changedFlags is set and getDefaultsInvalid is false.
            // skipToGroupEnd is called inside the defaults group only, and drawing still goes on
            // after endDefaults.
            if ((changedFlags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                // -7169 is ~7168, and 7168 is 1024 + 2048 + 4096, the fourth argument's group.
                // This clears whatever change state was recorded for fm.
                if ((defaultMask & 8) != 0) {
                    dirty &= -7169;
                }
                // On this path fm is used as given, even when its default bit is set.
                resolvedFm = fm;
            } else if ((defaultMask & 8) != 0) {
                // fm falls back to s when it was not passed
                dirty &= -7169;
            } else {
                resolvedFm = fm;
            }
            composerImpl.endDefaults();
            // The row values and rule flags below come from this appearance derived from s, except
            // in the rows that read fields of s directly.
            TrioAppearance appearance = TrioAppearance.Companion.of(s);
            // Most rows start their rules from this list, so they disappear whenever
            // appearance.glyph is false. Rows add further Conditions with CollectionsKt.plus,
            // which returns a new list and leaves baseRules as it is.
            List baseRules = CollectionsKt.listOf(new Condition(appearance.glyph, R.string.master_title));
            // Compared by reference against rememberedValue to detect a slot that has nothing
            // stored in it yet.
            SlotMarker empty = RememberSlots.EMPTY;
            // Dispatches on the ordinal, so reordering ContentControl entries changes which row
            // each control draws. Each case opens its own replaceable group with a distinct key.
            // Cases that draw nothing still open and close one.
            switch (which.ordinal()) {
                case 0:
                    {
                        composerImpl.startReplaceableGroup(1452867537);
                        // The handler is rebuilt only when onChange differed (256 in the 0x380
                        // group) or the slot is empty. Otherwise the same object is reused, so
                        // ContentToggle can see an unchanged onCheckedChange and skip.
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 4);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        // The master row passes an empty rule list, so it stays visible while
                        // glyph-gated rows are hidden. 3456 is 384 + 3072, which fills both bits
                        // of the summary and rule groups, so ContentToggle does not compare those
                        // two arguments.
                        ContentToggle(s.enabled, R.string.master_title, null, EmptyList.INSTANCE,
                                (Function1) remembered, composerImpl, 3456);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 1:
                    {
                        composerImpl.startReplaceableGroup(2089389422);
                        // Stored style values offered by this row, in option order: option 0
                        // stands for value 0 and option 1 for value 2.
                        List styles = CollectionsKt.listOf(new Integer[]{0, 2});
                        int styleIndex = styles.indexOf(appearance.style);
                        // A style not in the list falls back to the first option. Example: style 2
                        // gives index 1; style 1 gives -1, so the row shows index 0.
                        if (styleIndex < 0) {
                            styleIndex = 0;
                        }
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            // Receives the styles list along with onChange. Compare
                            // applyTrioStyle, which maps an index to a value through
                            // styles.get(index).
                            remembered = new ListChoice(onChange, styles, (byte) 0);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        // 384 marks the null summary's group as filled, so it is not compared.
                        // defaultMask 96 contains both 32 and 64, so ContentChoice replaces the
                        // false passed here with true and the null disabled set with EmptySet.
                        ContentChoice(styleIndex, R.string.trio_style_title, null,
                                CollectionsKt.listOf(new Integer[]{R.string.trio_style_ring, R.string.trio_style_capsule}),
                                baseRules, false, null, (Function1) remembered, composerImpl, 384, 96);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 2:
                    {
                        composerImpl.startReplaceableGroup(1452885518);
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 24);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        // This row has a summary, so it passes 0 and lets ContentToggle compare
                        // summary and rules itself.
                        ContentToggle(s.getAntiBurnIn(), R.string.anti_burn_in_title, R.string.anti_burn_in_summary,
                                baseRules, (Function1) remembered, composerImpl, 0);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 3:
                    composerImpl.startReplaceableGroup(1452895288);
                    // When stackedOut is false, only an empty group is emitted and the column row
                    // does not exist at all. A gated row, by contrast, has its Conditions checked
                    // inside ContentGate.
                    if (appearance.stackedOut()) {
                        composerImpl.startReplaceableGroup(2090099880);
                        List columns = CollectionsKt.listOf(new Integer[]{4, 5});
                        // Same fallback as the style row: 5 columns map to index 1, and any value
                        // other than 4 or 5 shows index 0.
                        int columnIndex = columns.indexOf(s.getSignalColumns());
                        if (columnIndex < 0) {
                            columnIndex = 0;
                        }
                        // A second rule on appearance.mobile hides the row while that flag is
                        // false, on top of glyph.
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(appearance.mobile, R.string.show_mobile_title));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ListChoice(onChange, columns, (byte) 1);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        // Passes 0 for the flags because this summary is not null and has to be
                        // compared.
                        ContentChoice(columnIndex, R.string.signal_columns_title, R.string.signal_columns_summary,
                                CollectionsKt.listOf(new Integer[]{R.string.signal_columns_4, R.string.signal_columns_5}),
                                rules, false, null, (Function1) remembered, composerImpl, 0, 96);
                        composerImpl.endReplaceableGroup(false);
                    } else {
                        // Empty group with its own key, so the hidden branch stays distinct from
                        // the drawn branch above.
                        composerImpl.startReplaceableGroup(1452912307);
                        composerImpl.endReplaceableGroup(false);
                    }
                    composerImpl.endReplaceableGroup(false);
                    break;
                // Ordinals 4 and 5, like 25 further down, draw nothing in this function; they only
                // open and close an empty group.
                case 4:
                    composerImpl.startReplaceableGroup(1452919091);
                    composerImpl.endReplaceableGroup(false);
                    break;
                case 5:
                    composerImpl.startReplaceableGroup(1452920307);
                    composerImpl.endReplaceableGroup(false);
                    break;
                case 6:
                    {
                        composerImpl.startReplaceableGroup(1452921684);
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 25);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        // dataSimOnly is read from appearance, not from s. The null summary again
                        // uses 384.
                        ContentToggle(appearance.dataSimOnly, R.string.data_sim_only_title, null, baseRules,
                                (Function1) remembered, composerImpl, 384);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 7:
                    {
                        composerImpl.startReplaceableGroup(1452927240);
                        // The row shows only while appearance.signalOutOfRing holds as well as
                        // glyph.
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(appearance.signalOutOfRing, R.string.ring_position_mobile));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 26);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(appearance.stackedSignal, R.string.stacked_signal_title,
                                R.string.stacked_signal_summary, rules, (Function1) remembered, composerImpl, 0);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 8:
                    composerImpl.startReplaceableGroup(1452938693);
                    // The row is left out entirely unless signalOutOfRing holds. Inside, its added
                    // rule is the constant TRUE, so only glyph can still hide it.
                    if (appearance.signalOutOfRing) {
                        composerImpl.startReplaceableGroup(2091448318);
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(Boolean.TRUE, R.string.ring_position_mobile));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 27);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        // showMobileActivity comes straight from s, and the summary is present, so
                        // the flags are 0.
                        ContentToggle(s.showMobileActivity, R.string.show_mobile_activity_title,
                                R.string.show_mobile_activity_summary, rules, (Function1) remembered, composerImpl,
                                0);
                        composerImpl.endReplaceableGroup(false);
                    } else {
                        composerImpl.startReplaceableGroup(1452951155);
                        composerImpl.endReplaceableGroup(false);
                    }
                    composerImpl.endReplaceableGroup(false);
                    break;
                case 9:
                    {
                        composerImpl.startReplaceableGroup(1452952636);
                        // The SIM rows need three rules: glyph, appearance.mobile and
                        // signalInsideRing. signalInsideRing itself needs mobile and slotted with
                        // signalOutOfRing off. Example: mobile true and slotted false make the
                        // third rule false, and the row hides.
                        List mobileRules = CollectionsKt.plus(baseRules,
                                new Condition(appearance.mobile, R.string.show_mobile_title));
                        List rules = CollectionsKt.plus(mobileRules,
                                new Condition(signalInsideRing(appearance), R.string.ring_position_mobile));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 28);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(appearance.showSim1, R.string.show_sim_1_title, null, rules,
                                (Function1) remembered, composerImpl, 384);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 10:
                    {
                        composerImpl.startReplaceableGroup(1452964316);
                        List mobileRules = CollectionsKt.plus(baseRules,
                                new Condition(appearance.mobile, R.string.show_mobile_title));
                        // Same three rules as the first SIM row, built again for this case.
                        List rules = CollectionsKt.plus(mobileRules,
                                new Condition(signalInsideRing(appearance), R.string.ring_position_mobile));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 29);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(appearance.showSim2, R.string.show_sim_2_title, null, rules,
                                (Function1) remembered, composerImpl, 384);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 11:
                    {
                        composerImpl.startReplaceableGroup(1452975829);
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            // Uses an OnChange handler rather than ContentAction; the value shown
                            // is appearance.value.
                            remembered = new OnChange(onChange, (byte) 1);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(appearance.value, R.string.show_value_title, null, baseRules,
                                (Function1) remembered, composerImpl, 384);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 12:
                    {
                        composerImpl.startReplaceableGroup(1452981376);
                        // Gated on appearance.value, the same flag the case 11 row shows, so
                        // turning that row off hides this one.
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(appearance.value, R.string.show_value_title));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 5);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(s.showPercent, R.string.show_percent_title, null, rules,
                                (Function1) remembered, composerImpl, 384);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 13:
                    {
                        composerImpl.startReplaceableGroup(1452991779);
                        // Negated: the row hides while appearance.ring is true and shows for any
                        // other style.
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(!appearance.ring, R.string.trio_style_title));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 6);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(s.chargingShowsValue, R.string.charging_shows_value_title,
                                R.string.charging_shows_value_summary, rules, (Function1) remembered,
                                composerImpl, 0);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 14:
                    {
                        composerImpl.startReplaceableGroup(1453007448);
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 7);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(appearance.boltWanted, R.string.show_bolt_title, null, baseRules,
                                (Function1) remembered, composerImpl, 384);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 15:
                    {
                        composerImpl.startReplaceableGroup(1453013235);
                        // s.boltAnim is used directly as the selected index below, so stored
                        // values share this list's numbering 0 to 3.
                        List options = CollectionsKt.listOf(new Integer[]{R.string.bolt_anim_off,
                                R.string.bolt_anim_pulse, R.string.bolt_anim_flow, R.string.bolt_anim_spark});
                        // Gated on boltWanted, the flag shown by the case 14 row.
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(appearance.boltWanted, R.string.show_bolt_title));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 8);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentChoice(s.boltAnim, R.string.bolt_anim_title, R.string.bolt_anim_summary, options,
                                rules, false, null, (Function1) remembered, composerImpl, 0, 96);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 16:
                    {
                        composerImpl.startReplaceableGroup(1453026540);
                        List options = CollectionsKt.listOf(new Integer[]{R.string.mobile_type_off,
                                R.string.mobile_type_inside, R.string.mobile_type_outside});
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 9);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        // appearance.typeMode serves as the index into the three options above,
                        // with no fallback for other values.
                        ContentChoice(appearance.typeMode, R.string.show_mobile_type_title, null, options, baseRules,
                                false, null, (Function1) remembered, composerImpl, 384, 96);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 20:
                    {
                        composerImpl.startReplaceableGroup(1453036057);
                        // The row is shown only while the type is drawn somewhere, the only time
                        // hiding it on wifi has an effect.
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(appearance.typeAnywhere(), R.string.show_mobile_type_title));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 10);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(s.typeHideOnWifi, R.string.type_hide_on_wifi_title,
                                R.string.type_hide_on_wifi_summary, rules, (Function1) remembered, composerImpl,
                                0);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 17:
                    {
                        composerImpl.startReplaceableGroup(1453047476);
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 11);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        // The power row carries only the base rule; case 21 depends on its flag.
                        ContentToggle(s.perfPower, R.string.perf_power_title, null, baseRules,
                                (Function1) remembered, composerImpl, 384);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 21:
                    {
                        composerImpl.startReplaceableGroup(1453053163);
                        // The rule reads s.perfPower itself, not a field of appearance.
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(s.perfPower, R.string.perf_power_title));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 12);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(s.perfRunning, R.string.perf_running_title, null, rules,
                                (Function1) remembered, composerImpl, 384);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 19:
                    composerImpl.startReplaceableGroup(1453068040);
                    // Needs both typeOutOfRing and stackedOut; when either is false, no row is
                    // drawn.
                    if (appearance.typeOutOfRing && appearance.stackedOut()) {
                        composerImpl.startReplaceableGroup(2095473761);
                        List options = CollectionsKt.listOf(new Integer[]{R.string.stack_label_left,
                                R.string.stack_label_above});
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 13);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        // s.getStackLabel() is used directly as the selected index.
                        ContentChoice(s.getStackLabel(), R.string.stack_label_title, null, options, baseRules, false,
                                null, (Function1) remembered, composerImpl, 384, 96);
                        composerImpl.endReplaceableGroup(false);
                    } else {
                        composerImpl.startReplaceableGroup(2095737075);
                        composerImpl.endReplaceableGroup(false);
                    }
                    composerImpl.endReplaceableGroup(false);
                    break;
                case 18:
                    composerImpl.startReplaceableGroup(1453082496);
                    // Negated test: the row exists only while dataSimOnly is false, and it is then
                    // further gated on stackedOut.
                    if (!appearance.dataSimOnly) {
                        composerImpl.startReplaceableGroup(2095903638);
                        int stackStyle = s.getStackStyle();
                        List options = CollectionsKt.listOf(new Integer[]{R.string.stack_style_dots,
                                R.string.stack_style_rows});
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(appearance.stackedOut(), R.string.stacked_signal_title));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 14);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentChoice(stackStyle, R.string.stack_style_title, null, options, rules, false, null,
                                (Function1) remembered, composerImpl, 384, 96);
                        composerImpl.endReplaceableGroup(false);
                    } else {
                        composerImpl.startReplaceableGroup(2096239027);
                        composerImpl.endReplaceableGroup(false);
                    }
                    composerImpl.endReplaceableGroup(false);
                    break;
                case 23:
                    {
                        composerImpl.startReplaceableGroup(1453095690);
                        // Gated on s.perfTemp, the flag shown by the case 22 row.
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(s.perfTemp, R.string.perf_temp_title));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 15);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(s.perfTempChargingOnly, R.string.perf_temp_charging_only_title,
                                R.string.perf_temp_charging_only_summary, rules, (Function1) remembered,
                                composerImpl, 0);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 22:
                    {
                        composerImpl.startReplaceableGroup(1453107825);
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 16);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(s.perfTemp, R.string.perf_temp_title, null, baseRules,
                                (Function1) remembered, composerImpl, 384);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 24:
                    {
                        composerImpl.startReplaceableGroup(1453113088);
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 17);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(s.perfFps, R.string.perf_fps_title, R.string.perf_fps_summary, baseRules,
                                (Function1) remembered, composerImpl, 0);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 25:
                    composerImpl.startReplaceableGroup(1453121619);
                    composerImpl.endReplaceableGroup(false);
                    break;
                case 26:
                    {
                        composerImpl.startReplaceableGroup(1453124369);
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(!appearance.hasRingPart(6), R.string.ring_position_clock));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 18);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(s.clockLunar, R.string.clock_lunar_title, R.string.clock_lunar_summary, rules,
                                (Function1) remembered, composerImpl, 0);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 27:
                    {
                        composerImpl.startReplaceableGroup(1453135961);
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(!appearance.hasRingPart(6), R.string.ring_position_clock));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 19);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(s.getClockSeconds(), R.string.clock_seconds_title,
                                R.string.clock_seconds_summary, rules, (Function1) remembered, composerImpl, 0);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 28:
                    {
                        composerImpl.startReplaceableGroup(1453147693);
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(!appearance.hasRingPart(6), R.string.ring_position_clock));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 20);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(s.clockDate, R.string.clock_date_title, R.string.clock_date_summary, rules,
                                (Function1) remembered, composerImpl, 0);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 29:
                    composerImpl.startReplaceableGroup(1453159625);
                    // The date format row exists only while s.clockDate is on. It is then also
                    // gated on the same rule as the other clock rows.
                    if (s.clockDate) {
                        composerImpl.startReplaceableGroup(2098298171);
                        List options = CollectionsKt.listOf(new Integer[]{R.string.clock_date_format_slash_md,
                                R.string.clock_date_format_slash_ymd, R.string.clock_date_format_zh_md,
                                R.string.clock_date_format_zh_ymd});
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(!appearance.hasRingPart(6), R.string.ring_position_clock));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 21);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentChoice(s.clockDateFormat, R.string.clock_date_format_title, null, options, rules,
                                false, null, (Function1) remembered, composerImpl, 384, 96);
                        composerImpl.endReplaceableGroup(false);
                    } else {
                        composerImpl.startReplaceableGroup(1453181139);
                        composerImpl.endReplaceableGroup(false);
                    }
                    composerImpl.endReplaceableGroup(false);
                    break;
                case 30:
                    {
                        composerImpl.startReplaceableGroup(1453182873);
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(!appearance.hasRingPart(6), R.string.ring_position_clock));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 22);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentToggle(s.clockWeekday, R.string.clock_weekday_title, R.string.clock_weekday_summary,
                                rules, (Function1) remembered, composerImpl, 0);
                        composerImpl.endReplaceableGroup(false);
                        break;
                    }
                case 31:
                    composerImpl.startReplaceableGroup(1453195240);
                    // Same shape as case 29, but keyed on s.clockWeekday, with three weekday
                    // formats in place of four date formats.
                    if (s.clockWeekday) {
                        composerImpl.startReplaceableGroup(2099405119);
                        List options = CollectionsKt.listOf(new Integer[]{R.string.clock_weekday_format_zh_short,
                                R.string.clock_weekday_format_zh_full, R.string.clock_weekday_format_en_short});
                        List rules = CollectionsKt.plus(baseRules,
                                new Condition(!appearance.hasRingPart(6), R.string.ring_position_clock));
                        boolean invalid = (dirty & 0x380) == 256;
                        Object remembered = composerImpl.rememberedValue();
                        if (invalid || remembered == empty) {
                            remembered = new ContentAction(onChange, (byte) 23);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        ContentChoice(s.clockWeekdayFormat, R.string.clock_weekday_format_title, null, options,
                                rules, false, null, (Function1) remembered, composerImpl, 384, 96);
                        composerImpl.endReplaceableGroup(false);
                    } else {
                        composerImpl.startReplaceableGroup(1453215731);
                        composerImpl.endReplaceableGroup(false);
                    }
                    composerImpl.endReplaceableGroup(false);
                    break;
                // Any ordinal without a case opens and closes an empty group and then calls
                // Unreachable.fail.
                default:
                    composerImpl.startReplaceableGroup(1452876721);
                    composerImpl.endReplaceableGroup(false);
                    Unreachable.fail();
                    return;
            }
        } else {
            // Nothing changed and bit 0 is clear, so the whole row is skipped and fm is taken as
            // given for the restart block.
            composerImpl.skipToGroupEnd();
            resolvedFm = fm;
        }
        // A null scope means no restart handle was given, and then no block is installed.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // resolvedFm is assigned more than once, so the lambda cannot capture it. This
            // effectively final copy is captured instead, while the original changedFlags and
            // defaultMask are passed on unchanged.
            TrioSettings restartFm = resolvedFm;
            scope.block = (nextComposer, ignored) -> accessRestartContentControlRow(which, s, onChange, restartFm,
                    changedFlags, defaultMask, (UiComposer) nextComposer, (Integer) ignored);
        }
    }

    /**
     * Wraps the new master value in a BoolSetting with its own byte tag and hands it to onChange;
     * every boolean send below follows this shape.
     */
    private static final Unit sendEnabled(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 12, value));
        return Unit.INSTANCE;
    }

    /**
     * Writes the value straight to the repository; no check or conversion happens in any apply
     * method that only forwards a value.
     */
    private static final Unit applyEnabled(boolean value, SettingsRepository repository) {
        repository.setEnabled(value);
        return Unit.INSTANCE;
    }

    /**
     * Sends the whole styles list with the chosen index in a ListItemSetting, leaving the lookup
     * to whoever handles it.
     */
    private static final Unit sendTrioStyle(Function1 onChange, List styles, int index) {
        onChange.invoke(new ListItemSetting(styles, index, (byte) 1));
        return Unit.INSTANCE;
    }

    /**
     * Maps the chosen option index to a stored style through the list. Example: styles [0, 2] and
     * index 1 write style 2. An index outside the list throws from get.
     */
    private static final Unit applyTrioStyle(List styles, int index, SettingsRepository repository) {
        repository.setTrioStyle(((Number) styles.get(index)).intValue());
        return Unit.INSTANCE;
    }

    private static final Unit sendShowPercent(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 4, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyShowPercent(boolean value, SettingsRepository repository) {
        repository.setShowPercent(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendChargingShowsValue(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 8, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyChargingShowsValue(boolean value, SettingsRepository repository) {
        repository.setChargingShowsValue(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendShowBolt(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 2, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyShowBolt(boolean value, SettingsRepository repository) {
        repository.setShowBolt(value);
        return Unit.INSTANCE;
    }

    /**
     * IntSetting takes the value first and the tag second, the reverse of BoolSetting's order.
     */
    private static final Unit sendBoltAnim(Function1 onChange, int value) {
        onChange.invoke(new IntSetting(value, (byte) 4));
        return Unit.INSTANCE;
    }

    /**
     * The bolt animation row reads s.boltAnim back directly as its selected index, so the stored
     * value and the option position use one numbering.
     */
    private static final Unit applyBoltAnim(int value, SettingsRepository repository) {
        repository.setBoltAnim(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendMobileTypeMode(Function1 onChange, int value) {
        onChange.invoke(new IntSetting(value, (byte) 5));
        return Unit.INSTANCE;
    }

    /**
     * Stores the option value unchanged; the type row reads it back through appearance.typeMode.
     */
    private static final Unit applyMobileTypeMode(int value, SettingsRepository repository) {
        repository.setMobileTypeMode(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendTypeHideOnWifi(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 16, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyTypeHideOnWifi(boolean value, SettingsRepository repository) {
        repository.setTypeHideOnWifi(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendPerfPower(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 0, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyPerfPower(boolean value, SettingsRepository repository) {
        repository.setPerfPower(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendPerfRunning(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 11, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyPerfRunning(boolean value, SettingsRepository repository) {
        repository.setPerfRunning(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendStackLabel(Function1 onChange, int value) {
        onChange.invoke(new IntSetting(value, (byte) 10));
        return Unit.INSTANCE;
    }

    /**
     * Stored as given; the stack label row shows s.getStackLabel() directly as its index.
     */
    private static final Unit applyStackLabel(int value, SettingsRepository repository) {
        repository.setStackLabel(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendStackStyle(Function1 onChange, int value) {
        onChange.invoke(new IntSetting(value, (byte) 6));
        return Unit.INSTANCE;
    }

    /**
     * Stored as given; the stack style row shows s.getStackStyle() directly as its index.
     */
    private static final Unit applyStackStyle(int value, SettingsRepository repository) {
        repository.setStackStyle(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendAntiBurnIn(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 19, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyAntiBurnIn(boolean value, SettingsRepository repository) {
        repository.setAntiBurnIn(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendPerfTempChargingOnly(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 5, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyPerfTempChargingOnly(boolean value, SettingsRepository repository) {
        repository.setPerfTempChargingOnly(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendPerfTemp(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 18, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyPerfTemp(boolean value, SettingsRepository repository) {
        repository.setPerfTemp(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendPerfFps(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 7, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyPerfFps(boolean value, SettingsRepository repository) {
        repository.setPerfFps(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendClockLunar(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 15, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyClockLunar(boolean value, SettingsRepository repository) {
        repository.setClockLunar(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendClockSeconds(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 6, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyClockSeconds(boolean value, SettingsRepository repository) {
        repository.setClockSeconds(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendClockDate(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 20, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyClockDate(boolean value, SettingsRepository repository) {
        repository.setClockDate(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendClockDateFormat(Function1 onChange, int value) {
        onChange.invoke(new IntSetting(value, (byte) 7));
        return Unit.INSTANCE;
    }

    /**
     * Stored as given, matching how the date format row uses s.clockDateFormat as its index.
     */
    private static final Unit applyClockDateFormat(int value, SettingsRepository repository) {
        repository.setClockDateFormat(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendClockWeekday(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 3, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyClockWeekday(boolean value, SettingsRepository repository) {
        repository.setClockWeekday(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendClockWeekdayFormat(Function1 onChange, int value) {
        onChange.invoke(new IntSetting(value, (byte) 2));
        return Unit.INSTANCE;
    }

    /**
     * Stored as given, matching how the weekday format row uses s.clockWeekdayFormat as its index.
     */
    private static final Unit applyClockWeekdayFormat(int value, SettingsRepository repository) {
        repository.setClockWeekdayFormat(value);
        return Unit.INSTANCE;
    }

    /**
     * Target of the restart lambda. It re-enters ContentControlRow with the original arguments,
     * ORing 1 into changedFlags before ChangedFlags.update so that bit 0, which feeds
     * shouldExecute, is set. The trailing int from the block is dropped.
     */
    private static final Unit restartContentControlRow(ContentControl which, TrioSettings s,
            Function1 onChange, TrioSettings fm, int changedFlags, int defaultMask, UiComposer composer,
            int ignored) {
        ContentControlRow(which, s, onChange, fm, composer, ChangedFlags.update(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Like sendTrioStyle, this sends the columns list and the index together.
     */
    private static final Unit sendSignalColumns(Function1 onChange, List columns, int index) {
        onChange.invoke(new ListItemSetting(columns, index, (byte) 0));
        return Unit.INSTANCE;
    }

    /**
     * Example: columns [4, 5] and index 0 write 4 columns. A non-Number element would fail the
     * cast.
     */
    private static final Unit applySignalColumns(List columns, int index, SettingsRepository repository) {
        repository.setSignalColumns(((Number) columns.get(index)).intValue());
        return Unit.INSTANCE;
    }

    private static final Unit sendDataSimOnly(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 9, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyDataSimOnly(boolean value, SettingsRepository repository) {
        repository.setDataSimOnly(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendStackedSignal(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 1, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyStackedSignal(boolean value, SettingsRepository repository) {
        repository.setStackedSignal(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendShowMobileActivity(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 13, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyShowMobileActivity(boolean value, SettingsRepository repository) {
        repository.setShowMobileActivity(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendShowSim1(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 17, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyShowSim1(boolean value, SettingsRepository repository) {
        repository.setShowSim1(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendShowSim2(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 14, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyShowSim2(boolean value, SettingsRepository repository) {
        repository.setShowSim2(value);
        return Unit.INSTANCE;
    }

    private static final Unit sendShowValue(Function1 onChange, boolean value) {
        onChange.invoke(new BoolSetting((byte) 10, value));
        return Unit.INSTANCE;
    }

    private static final Unit applyShowValue(boolean value, SettingsRepository repository) {
        repository.setShowValue(value);
        return Unit.INSTANCE;
    }

    /** Shows the content only while every rule in the list holds. */
    private static final void ContentGate(List<Condition> list, ContentSlot content, UiComposer composer,
            int changedFlags) {
        // Rules are checked in list order. The content is drawn only if the loop finds no false
        // flag.
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1889030071);
        int dirty;
        // A changedFlags value containing 8 chooses changedInstance over changed for the list,
        // with the result stored as 4 (differs) or 2 (same). If the caller already filled the 6
        // group, its bits are taken as they are.
        if ((changedFlags & 6) == 0) {
            dirty = (((changedFlags & 8) == 0 ? composerImpl.changed(list) : composerImpl.changedInstance(list)) ? 4
                    : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // The content lambda is compared only when the 48 group is empty. ContentChoice and
        // ContentToggle pass 48, so calls from them skip this comparison.
        if ((changedFlags & 48) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 32 : 16;
        }
        RestartScope scope;
        // 19 keeps bit 0 and the 'same' bits of both arguments. The value 18 means both compared
        // equal and bit 0 is clear, the only case that passes false.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            // Stops at the first false flag: the group is closed early, a restart block with tag 0
            // is installed, and content is not invoked. An empty list has no false flag, so the
            // content is invoked.
            for (Condition rule : list) {
                // Unboxing the flag throws NullPointerException if a Condition holds null. The
                // rows in this file build every flag from a boolean.
                if (!(Boolean) rule.flag) {
                    scope = composerImpl.endRestartGroup();
                    if (scope != null) {
                        scope.block = new GateRecompose(list, content, changedFlags, (byte) 0);
                    }
                    return;
                }
            }
            // Shifts the content's bits (16, 32) down to 2 and 4 and masks with 14, so the lambda
            // sees whether it was reported same or different. choiceContent and toggleContent test
            // (changedFlags & 3) != 2 on such a value.
            content.invoke(composerImpl, dirty >> 3 & 14);
        } else {
            // Neither argument changed, so whatever was drawn last time, content or nothing, is
            // kept.
            composerImpl.skipToGroupEnd();
        }
        scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        // Reached after the content was drawn or the group skipped; tag 1 separates this block
        // from the hidden path's tag 0 block.
        scope.block = new GateRecompose(list, content, changedFlags, (byte) 1);
    }

    /**
     * Same body as restartContentGate: it re-runs the gate with bit 0 ORed into the original
     * flags.
     */
    private static final Unit restartContentGateHidden(List list, ContentSlot content, int changedFlags,
            UiComposer composer, int ignored) {
        ContentGate(list, content, composer, ChangedFlags.update(changedFlags | 1));
        return Unit.INSTANCE;
    }

    private static final Unit restartContentGate(List list, ContentSlot content, int changedFlags,
            UiComposer composer, int ignored) {
        ContentGate(list, content, composer, ChangedFlags.update(changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a dropdown row whose options are string resource ids, with index as the selected
     * option, by handing a remembered ChoiceContent to ContentGate under contextRules. The
     * arguments occupy flag groups 6, 48, 384, 3072, 24576, 196608, 1572864 and 12582912 in
     * parameter order. defaultMask 32 turns showContextInSub to true; 64 turns disabledIndices
     * into an empty set.
     */
    private static final void ContentChoice(int index, int title, Integer summary, List<Integer> options,
            List<Condition> contextRules, boolean showContextInSub, Set<Integer> disabledIndices,
            Function1 onSelect, UiComposer composer, int changedFlags, int defaultMask) {
        // Holds the disabled set that is drawn and later handed to the restart block, so both see
        // the same defaulted value.
        Set disabled = disabledIndices;
        int dirty = changedFlags;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1477458254);
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changedInt(index) ? 4 : 2) | changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composerImpl.changedInt(title) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.changed(summary) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            // A value containing 4096 selects changedInstance for options; 32768 does the same for
            // contextRules and 2097152 for disabledIndices below.
            dirty |= ((changedFlags & 4096) == 0 ? composerImpl.changed(options)
                    : composerImpl.changedInstance(options)) ? 2048 : 1024;
        }
        if ((changedFlags & 24576) == 0) {
            dirty |= ((changedFlags & 32768) == 0 ? composerImpl.changed(contextRules)
                    : composerImpl.changedInstance(contextRules)) ? 16384 : 8192;
        }
        // A defaulted argument gets both bits of its group (196608 = 65536 + 131072). It is then
        // not compared and counts as same in the skip test.
        int enabledDefault = defaultMask & 32;
        if (enabledDefault != 0) {
            dirty |= 196608;
        } else if ((changedFlags & 196608) == 0) {
            dirty |= composerImpl.changedBoolean(showContextInSub) ? 131072 : 65536;
        }
        int disabledDefault = defaultMask & 64;
        if (disabledDefault == 0) {
            if ((changedFlags & 1572864) == 0) {
                dirty |= ((changedFlags & 2097152) == 0 ? composerImpl.changed(disabledIndices)
                        : composerImpl.changedInstance(disabledIndices)) ? 1048576 : 524288;
            }
        } else {
            // 1572864 = 524288 + 1048576, both bits of the disabled group, the same treatment as
            // the other defaulted argument.
            dirty |= 1572864;
        }
        if ((changedFlags & 12582912) == 0) {
            dirty |= composerImpl.changedInstance(onSelect) ? 8388608 : 4194304;
        }
        // 4793491 is bit 0 plus the 'same' bit of all eight groups: 1 + 2 + 16 + 128 + 1024 + 8192
        // + 65536 + 524288 + 4194304. The test is false only when every argument compared equal
        // and bit 0 is clear.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 4793491) != 4793490)) {
            // Applied only when the body runs. Every caller in this file passes defaultMask with
            // 32 set (96 or 32), so the false they pass is replaced by true here.
            if (enabledDefault != 0) {
                showContextInSub = true;
            }
            disabled = disabledDefault != 0 ? EmptySet.INSTANCE : disabled;
            // The ChoiceContent object captures all drawing inputs and is wrapped by
            // ComposableLambdas.remember under a fixed key. The flags handed to ContentGate shift
            // contextRules' group from 8192..32768 down to 2..8, plus 48 so the gate does not
            // compare the content.
            ContentGate(contextRules, ComposableLambdas.remember(-622644106, new ChoiceContent(disabled, options,
                    index, title, summary, showContextInSub, contextRules, onSelect), composerImpl), composerImpl,
                    dirty >> 12 & 14 | 48);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The possibly defaulted values are copied into effectively final locals for the
            // lambda. The lambda still passes the original defaultMask, so a restart applies the
            // defaults again.
            boolean restartEnabled = showContextInSub;
            Set restartDisabled = disabled;
            scope.block = (nextComposer, ignored) -> accessRestartContentChoice(index, title, summary, options,
                    contextRules, restartEnabled, restartDisabled, onSelect, changedFlags, defaultMask,
                    (UiComposer) nextComposer, (Integer) ignored);
        }
    }

    /**
     * Body drawn through the gate for a choice row. With no disabled indices, it passes plain
     * labels and the selected index to GlassDropdownPreference. Otherwise it builds one
     * DropdownItem per option, each carrying its own enabled and selected flags and a remembered
     * click handler. Both paths resolve the title and optional summary to strings and compute
     * enabled from showContextInSub and the rules.
     */
    private static final Unit choiceContent(Set disabled, List options, int index, int title, Integer summary,
            boolean showContextInSub, List contextRules, Function1 onSelect, UiComposer composer,
            int changedFlags) {
        // Skips when the low two bits read exactly 2, meaning the gate reported this lambda
        // unchanged; bit 0 goes to shouldExecute separately.
        boolean shouldRun = (changedFlags & 3) != 2;
        int skipBit = changedFlags & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(skipBit, shouldRun)) {
            // The branch depends only on emptiness, so a set holding indices that match no option
            // still takes the item path.
            if (disabled.isEmpty()) {
                composerImpl.startReplaceableGroup(773243086);
                composerImpl.startReplaceableGroup(-1360528144);
                // The list is sized to options when it is a Collection and to 10 otherwise. It
                // gets one label per option in option order, so each label's position equals its
                // option index.
                ArrayList<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
                Iterator iterator = options.iterator();
                while (iterator.hasNext()) {
                    labels.add(StringResources.stringResource(((Number) iterator.next()).intValue(), composerImpl));
                }
                composerImpl.endReplaceableGroup(false);
                String titleText = StringResources.stringResource(title, composerImpl);
                String summaryText;
                // A null summary opens an empty group and yields null, while a non-null one
                // resolves its text in a group with a different key.
                if (summary == null) {
                    composerImpl.startReplaceableGroup(773454257);
                    composerImpl.endReplaceableGroup(false);
                    summaryText = null;
                } else {
                    composerImpl.startReplaceableGroup(773454258);
                    summaryText = StringResources.stringResource(summary.intValue(), composerImpl);
                    composerImpl.endReplaceableGroup(false);
                }
                Margin margin = SettingsScreenKt.getSettingsItemMargin();
                // Enabled only while every context rule holds
                boolean enabled = showContextInSub;
                if (enabled) {
                    for (Object rule : contextRules) {
                        if (!(Boolean) ((Condition) rule).flag) {
                            enabled = false;
                            break;
                        }
                    }
                }
                // When reached through ContentGate with the same rules, the loop above finds no
                // false flag, so enabled equals showContextInSub.
                GlassDropdownKt.GlassDropdownPreference(labels, index, titleText, summaryText, margin, enabled,
                        onSelect, composerImpl, 0, 0);
                composerImpl.endReplaceableGroup(false);
            } else {
                composerImpl.startReplaceableGroup(773707497);
                composerImpl.startReplaceableGroup(-1360511829);
                // One DropdownItem per option, in option order; position counts options, so it
                // doubles as the option index.
                ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
                Iterator iterator = options.iterator();
                int position = 0;
                while (iterator.hasNext()) {
                    Object option = iterator.next();
                    String label = StringResources.stringResource(((Number) option).intValue(), composerImpl);
                    // Example: disabled {2} and index 1 over four options give enabled flags true,
                    // true, false, true, with selected only at position 1. An index equal to a
                    // disabled position is still marked selected.
                    boolean itemEnabled = !disabled.contains(position);
                    boolean selected = position == index;
                    // The non-short-circuit | runs both comparisons on every iteration, so each
                    // option makes the same composer calls in the same order. The handler is
                    // rebuilt when onSelect or this position's value changed.
                    boolean invalid = composerImpl.changed(onSelect) | composerImpl.changedInt(position);
                    Object remembered = composerImpl.rememberedValue();
                    if (invalid || remembered == RememberSlots.EMPTY) {
                        remembered = new ItemClick(onSelect, position, (byte) 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // The stored ItemClick is used as the item's no-argument click callback.
                    Function0 onClick = (Function0) remembered;
                    items.add(new DropdownItem(label, itemEnabled, selected, onClick, 112));
                    position++;
                }
                composerImpl.endReplaceableGroup(false);
                // The same rule check as the enabled argument below, done again for the data
                // object.
                boolean dataEnabled = showContextInSub;
                if (dataEnabled) {
                    for (Object rule : contextRules) {
                        if (!(Boolean) ((Condition) rule).flag) {
                            dataEnabled = false;
                            break;
                        }
                    }
                }
                // DropdownItems carries its own enabled flag, worked out from the same rules as the
                // enabled argument below.
                DropdownItems data = new DropdownItems(items, dataEnabled);
                String titleText = StringResources.stringResource(title, composerImpl);
                String summaryText;
                if (summary == null) {
                    composerImpl.startReplaceableGroup(774465105);
                    composerImpl.endReplaceableGroup(false);
                    summaryText = null;
                } else {
                    composerImpl.startReplaceableGroup(774465106);
                    summaryText = StringResources.stringResource(summary.intValue(), composerImpl);
                    composerImpl.endReplaceableGroup(false);
                }
                Margin margin = SettingsScreenKt.getSettingsItemMargin();
                boolean enabled = showContextInSub;
                if (enabled) {
                    for (Object rule : contextRules) {
                        if (!(Boolean) ((Condition) rule).flag) {
                            enabled = false;
                            break;
                        }
                    }
                }
                // The items already carry the selection, so no index is passed here, only the
                // data, the texts and the enabled flag.
                GlassDropdownKt.GlassDropdownPreference(data, titleText, null, summaryText, margin, enabled,
                        composerImpl, 0, 4);
                composerImpl.endReplaceableGroup(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards a clicked position to onSelect, boxed as an Integer.
     */
    private static final Unit selectItem(Function1 onSelect, int position) {
        onSelect.invoke(position);
        return Unit.INSTANCE;
    }

    /**
     * Re-enters ContentChoice with the captured arguments and 1 ORed into the flags. Defaults are
     * resolved again from defaultMask.
     */
    private static final Unit restartContentChoice(int index, int title, Integer summary, List options,
            List contextRules, boolean showContextInSub, Set disabledIndices, Function1 onSelect,
            int changedFlags, int defaultMask, UiComposer composer, int ignored) {
        ContentChoice(index, title, summary, options, contextRules, showContextInSub, disabledIndices, onSelect,
                composer, ChangedFlags.update(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Draws a switch row through ContentGate. The remembered ToggleContent holds the title,
     * summary, on and the handler, and is drawn only while every rule holds. The flag groups are 6
     * for on, 48 for title, 384 for summary, 3072 for contextRules and 24576 for the handler.
     */
    private static final void ContentToggle(boolean on, int title, Integer summary, List<Condition> contextRules,
            Function1 onCheckedChange, UiComposer composer, int changedFlags) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1097085268);
        int dirty;
        // A changedBoolean result sets 4 when on differs and 2 when it matches; a caller-filled
        // group is kept.
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changedBoolean(on) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composerImpl.changedInt(title) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.changed(summary) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            dirty |= ((changedFlags & 4096) == 0 ? composerImpl.changed(contextRules)
                    : composerImpl.changedInstance(contextRules)) ? 2048 : 1024;
        }
        if ((changedFlags & 24576) == 0) {
            dirty |= composerImpl.changedInstance(onCheckedChange) ? 16384 : 8192;
        }
        // 9363 = 1 + 2 + 16 + 128 + 1024 + 8192, which is bit 0 plus the 'same' bits of all five
        // groups.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            // Shifts contextRules' group from 1024..4096 down to 2..8 for the gate's list
            // argument; the 48 stops the gate from comparing the content.
            ContentGate(contextRules, ComposableLambdas.remember(848311596,
                    new ToggleContent(title, summary, on, onCheckedChange), composerImpl), composerImpl,
                    dirty >> 9 & 14 | 48);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block is built from the arguments as received, including the original
            // changedFlags.
            scope.block = new ToggleRecompose(on, title, summary, contextRules, onCheckedChange, changedFlags);
        }
    }

    /**
     * Resolves the title and optional summary and draws a switch preference with the settings item
     * margin. The switch state comes from on, and changes go to onCheckedChange unchanged.
     */
    private static final Unit toggleContent(int title, Integer summary, boolean on,
            Function1 onCheckedChange, UiComposer composer, int changedFlags) {
        boolean shouldRun = (changedFlags & 3) != 2;
        int skipBit = changedFlags & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(skipBit, shouldRun)) {
            String titleText = StringResources.stringResource(title, composerImpl);
            String summaryText;
            if (summary == null) {
                composerImpl.startReplaceableGroup(463322491);
                composerImpl.endReplaceableGroup(false);
                summaryText = null;
            } else {
                composerImpl.startReplaceableGroup(463322492);
                summaryText = StringResources.stringResource(summary.intValue(), composerImpl);
                composerImpl.endReplaceableGroup(false);
            }
            SettingsToggle.switchPreference(on, onCheckedChange, titleText, summaryText,
                    SettingsScreenKt.getSettingsItemMargin(), composerImpl, 0, 14296);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-enters ContentToggle with bit 0 ORed into the original flags.
     */
    private static final Unit restartContentToggle(boolean on, int title, Integer summary, List contextRules,
            Function1 onCheckedChange, int changedFlags, UiComposer composer, int ignored) {
        ContentToggle(on, title, summary, contextRules, onCheckedChange, composer,
                ChangedFlags.update(changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws the zone chooser for one ring part. The selected option is one more than the index of
     * the first ringZones entry containing the encoded part, or 0 when none does. Signal row parts
     * have the centre option disabled, and only TYPE gets a fifth option.
     */
    private static final void RingPositionControl(TrioZones.Part part, TrioSettings s, Function1 onChange,
            UiComposer composer, int changedFlags) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(747816779);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changedInt(part.ordinal()) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= ((changedFlags & 64) == 0 ? composerImpl.changed(s) : composerImpl.changedInstance(s)) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.changedInstance(onChange) ? 256 : 128;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // The search stops at the first zone containing the code, so a part listed in two
            // zones reports the lower index. Example: found in ringZones[2] gives zone 2 and
            // selected 3; found nowhere leaves -1 and selected 0.
            int encodePart = TrioZones.encodePart(part);
            int[][] ringZones = s.ringZones;
            int zone = -1;
            for (int index = 0; index < ringZones.length; index++) {
                if (ArraysKt.contains(ringZones[index], encodePart)) {
                    zone = index;
                    break;
                }
            }
            // Index 4 is the extra "outside" option offered for the type part
            int selected = part == TrioZones.Part.TYPE && s.mobileTypeMode == 2 ? 4 : zone + 1;
            int title;
            // Switches on the enum constant; each listed part maps to its own title string.
            switch (part) {
                case WIFI:
                    title = R.string.ring_position_wifi;
                    break;
                case MOBILE:
                    title = R.string.ring_position_mobile;
                    break;
                case SIM_1:
                    title = R.string.ring_position_sim_1;
                    break;
                case SIM_2:
                    title = R.string.ring_position_sim_2;
                    break;
                case VALUE:
                    title = R.string.ring_position_value;
                    break;
                case BOLT:
                    title = R.string.ring_position_bolt;
                    break;
                case TYPE:
                    title = R.string.ring_position_type;
                    break;
                case CLOCK:
                    title = R.string.ring_position_clock;
                    break;
                case POWER:
                    title = R.string.ring_position_power;
                    break;
                case TEMP:
                    title = R.string.ring_position_temp;
                    break;
                case RUNNING:
                    title = R.string.ring_position_running;
                    break;
                case FPS:
                    title = R.string.ring_position_fps;
                    break;
                // A part without a title calls Unreachable.fail and returns before any row is
                // drawn.
                default:
                    Unreachable.fail();
                    return;
            }
            // Option 0 stands for a part in no zone, and option i for ringZones[i - 1], matching
            // the selected calculation. TYPE alone gets an extra option appended at index 4.
            List options = CollectionsKt.plus(CollectionsKt.listOf(new Integer[]{R.string.ring_position_native,
                    R.string.drawing_hint_top, R.string.drawing_hint_centre, R.string.drawing_hint_bottom}),
                    part == TrioZones.Part.TYPE ? CollectionsKt.listOf(Integer.valueOf(R.string.mobile_type_outside))
                            : EmptyList.INSTANCE);
            // Only the master flag s.enabled gates this row, not appearance.glyph.
            List rules = CollectionsKt.listOf(new Condition(s.enabled, R.string.master_title));
            // For a signal row part this disables option CENTRE.ordinal() + 1, the same shift by
            // one used for selected.
            Set<Integer> blocked = middleBlocked(part);
            // The handler is rebuilt when the part (4 in the 14 group) or onChange (256 in 0x380)
            // differed, since PartChange captures both.
            boolean invalid = (dirty & 14) == 4 | (dirty & 0x380) == 256;
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == RememberSlots.EMPTY) {
                remembered = new PartChange(onChange, part, (byte) 0);
                composerImpl.updateRememberedValue(remembered);
            }
            // defaultMask 32 keeps the blocked set as the disabled indices, while showContextInSub
            // still defaults to true.
            ContentChoice(selected, title, null, options, rules, false, blocked, (Function1) remembered,
                    composerImpl, 384, 32);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new PositionRecompose(part, s, onChange, changedFlags, (byte) 2);
        }
    }

    /**
     * Sends the part and the chosen option index together in a PartPosition.
     */
    private static final Unit sendRingPartPosition(Function1 onChange, TrioZones.Part part, int position) {
        onChange.invoke(new PartPosition(part, position, (byte) 0));
        return Unit.INSTANCE;
    }

    /**
     * The option index goes to setRingPartPosition unchanged.
     */
    private static final Unit applyRingPartPosition(TrioZones.Part part, int position,
            SettingsRepository repository) {
        repository.setRingPartPosition(part, position);
        return Unit.INSTANCE;
    }

    /**
     * Re-enters RingPositionControl with bit 0 ORed into the original flags.
     */
    private static final Unit restartRingPositionControl(TrioZones.Part part, TrioSettings s,
            Function1 onChange, int changedFlags, UiComposer composer, int ignored) {
        RingPositionControl(part, s, onChange, composer, ChangedFlags.update(changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Zone chooser for one SIM card, drawn only while outside is true. Selection uses the same
     * zone-plus-one scheme as RingPositionControl, and the disabled set is built from the centre
     * and from where the other card sits.
     */
    private static final void SignalCardPositionControl(TrioZones.Part card, TrioSettings s, Function1 onChange,
            boolean outside, UiComposer composer, int changedFlags) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(766380695);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changedInt(card.ordinal()) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= ((changedFlags & 64) == 0 ? composerImpl.changed(s) : composerImpl.changedInstance(s)) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.changedInstance(onChange) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            dirty |= composerImpl.changedBoolean(outside) ? 2048 : 1024;
        }
        RestartScope scope;
        // 1171 = 1 + 2 + 16 + 128 + 1024, bit 0 plus the 'same' bits of the four argument groups.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            // With outside false nothing is drawn: the group closes at once and a block with tag 0
            // is installed, so the control is re-run on restart.
            if (!outside) {
                scope = composerImpl.endRestartGroup();
                if (scope != null) {
                    scope.block = new SignalCardRecompose(card, s, onChange, outside, changedFlags, (byte) 0);
                    return;
                }
                return;
            }
            int encodePart = TrioZones.encodePart(card);
            // Any card other than SIM_1 is paired with SIM_1. Passing SIM_1 therefore checks
            // SIM_2's zone, and any other part checks SIM_1's.
            int otherCard = TrioZones.encodePart(card == TrioZones.Part.SIM_1 ? TrioZones.Part.SIM_2
                    : TrioZones.Part.SIM_1);
            int[][] ringZones = s.ringZones;
            int zone = -1;
            for (int index = 0; index < ringZones.length; index++) {
                if (ArraysKt.contains(ringZones[index], encodePart)) {
                    zone = index;
                    break;
                }
            }
            int selected = zone + 1;
            int otherZone = -1;
            for (int index = 0; index < ringZones.length; index++) {
                if (ArraysKt.contains(ringZones[index], otherCard)) {
                    otherZone = index;
                    break;
                }
            }
            // The centre and the other card's zone cannot be chosen
            SealableSet blocked = new SealableSet();
            // Example: when the other card is found in ringZones[2], option 3 is disabled beside
            // the centre option; if the other card is in no zone, only the centre is disabled.
            blocked.add(TrioZones.Zone.CENTRE.ordinal() + 1);
            if (otherZone >= 0) {
                blocked.add(otherZone + 1);
            }
            SealableMap backing = blocked.backing;
            backing.seal();
            if (backing.size <= 0) {
                blocked = SealableSet.EMPTY;
            }
            // Any card other than SIM_1 gets the SIM 2 title.
            int title = card == TrioZones.Part.SIM_1 ? R.string.ring_position_sim_1 : R.string.ring_position_sim_2;
            List options = CollectionsKt.listOf(new Integer[]{R.string.ring_position_native, R.string.drawing_hint_top,
                    R.string.drawing_hint_centre, R.string.drawing_hint_bottom});
            List rules = CollectionsKt.listOf(new Condition(s.enabled, R.string.master_title));
            // Same rebuild test as RingPositionControl, written in the other order.
            boolean invalid = (dirty & 0x380) == 256 | (dirty & 14) == 4;
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == RememberSlots.EMPTY) {
                remembered = new PartChange(onChange, card, (byte) 1);
                composerImpl.updateRememberedValue(remembered);
            }
            ContentChoice(selected, title, null, options, rules, false, blocked, (Function1) remembered,
                    composerImpl, 384, 32);
        } else {
            composerImpl.skipToGroupEnd();
        }
        scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.block = new SignalCardRecompose(card, s, onChange, outside, changedFlags, (byte) 1);
    }

    /**
     * Same body as restartSignalCardPositionControl.
     */
    private static final Unit restartSignalCardPositionControlHidden(TrioZones.Part card, TrioSettings s,
            Function1 onChange, boolean outside, int changedFlags, UiComposer composer, int ignored) {
        SignalCardPositionControl(card, s, onChange, outside, composer, ChangedFlags.update(changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Sends the card and chosen option index in a PartPosition with its own tag.
     */
    private static final Unit sendSignalCardPosition(Function1 onChange, TrioZones.Part card,
            int position) {
        onChange.invoke(new PartPosition(card, position, (byte) 1));
        return Unit.INSTANCE;
    }

    /**
     * Stores the card's position through the same repository call used for other ring parts.
     */
    private static final Unit applySignalCardPosition(TrioZones.Part card, int position,
            SettingsRepository repository) {
        repository.setRingPartPosition(card, position);
        return Unit.INSTANCE;
    }

    private static final Unit restartSignalCardPositionControl(TrioZones.Part card, TrioSettings s,
            Function1 onChange, boolean outside, int changedFlags, UiComposer composer, int ignored) {
        SignalCardPositionControl(card, s, onChange, outside, composer, ChangedFlags.update(changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Zone chooser for wifi. The zone is looked up in fm.ringZones, while showWifi and the master
     * rule come from s. Option 0 is shown whenever s.showWifi is false.
     */
    private static final void WifiPositionControl(TrioSettings s, TrioSettings fm, Function1 onChange,
            UiComposer composer, int changedFlags) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(937533092);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (((changedFlags & 8) == 0 ? composerImpl.changed(s) : composerImpl.changedInstance(s)) ? 4 : 2)
                    | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= ((changedFlags & 64) == 0 ? composerImpl.changed(fm) : composerImpl.changedInstance(fm)) ? 32
                    : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.changedInstance(onChange) ? 256 : 128;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            int encodePart = TrioZones.encodePart(TrioZones.Part.WIFI);
            int[][] ringZones = fm.ringZones;
            int zone = -1;
            for (int index = 0; index < ringZones.length; index++) {
                if (ArraysKt.contains(ringZones[index], encodePart)) {
                    zone = index;
                    break;
                }
            }
            // Example: showWifi false gives 0 whatever the zone. showWifi true with wifi in
            // fm.ringZones[1] gives 2, and with wifi in no zone gives 0.
            int selected = !s.showWifi ? 0 : zone + 1;
            List options = CollectionsKt.listOf(new Integer[]{R.string.ring_position_native, R.string.drawing_hint_top,
                    R.string.drawing_hint_centre, R.string.drawing_hint_bottom});
            List rules = CollectionsKt.listOf(new Condition(s.enabled, R.string.master_title));
            boolean invalid = (dirty & 0x380) == 256;
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == RememberSlots.EMPTY) {
                // OnChange with tag 0 receives the chosen index; it is rebuilt only when onChange
                // differed.
                remembered = new OnChange(onChange, (byte) 0);
                composerImpl.updateRememberedValue(remembered);
            }
            // No disabled set: defaultMask 96 defaults both showContextInSub and disabledIndices.
            ContentChoice(selected, R.string.ring_position_wifi, null, options, rules, false, null,
                    (Function1) remembered, composerImpl, 384, 96);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new PositionRecompose(s, fm, onChange, changedFlags, (byte) 3);
        }
    }

    /**
     * Sends the option index in an IntSetting; nothing here translates it into a zone.
     */
    private static final Unit sendWifiPosition(Function1 onChange, int position) {
        onChange.invoke(new IntSetting(position, (byte) 9));
        return Unit.INSTANCE;
    }

    private static final Unit applyWifiPosition(int position, SettingsRepository repository) {
        repository.setWifiPosition(position);
        return Unit.INSTANCE;
    }

    /**
     * Re-enters WifiPositionControl with bit 0 ORed into the original flags.
     */
    private static final Unit restartWifiPositionControl(TrioSettings s, TrioSettings fm,
            Function1 onChange, int changedFlags, UiComposer composer, int ignored) {
        WifiPositionControl(s, fm, onChange, composer, ChangedFlags.update(changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Two-option chooser for the signal mode. The selected option is 1 only when
     * settings.signalMode is exactly 1, and 0 for any other stored value.
     */
    static final void SignalPositionControl(TrioSettings settings, Function1 onChange,
            UiComposer composer, int changedFlags) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1525910984);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (((changedFlags & 8) == 0 ? composerImpl.changed(settings)
                    : composerImpl.changedInstance(settings)) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composerImpl.changedInstance(onChange) ? 32 : 16;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            int selected = settings.signalMode == 1 ? 1 : 0;
            List options = CollectionsKt.listOf(new Integer[]{R.string.signal_mode_in_ring,
                    R.string.signal_mode_out_ring});
            List rules = CollectionsKt.listOf(new Condition(settings.enabled, R.string.master_title));
            // 112 is onChange's group (16 + 32 + 64); a value of 32 in it means the handler
            // differed.
            boolean invalid = (dirty & 112) == 32;
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == RememberSlots.EMPTY) {
                remembered = new ContentAction(onChange, (byte) 2);
                composerImpl.updateRememberedValue(remembered);
            }
            ContentChoice(selected, R.string.ring_position_mobile, null, options, rules, false, null,
                    (Function1) remembered, composerImpl, 384, 96);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new SignalPositionRecompose((byte) 3, changedFlags, settings, onChange);
        }
    }

    /**
     * Sends the chosen option index as the mode in an IntSetting.
     */
    private static final Unit sendSignalMode(Function1 onChange, int mode) {
        onChange.invoke(new IntSetting(mode, (byte) 3));
        return Unit.INSTANCE;
    }

    /**
     * Turns every value other than 1 into 0, so this method stores only 0 or 1. Example: 2 stores
     * 0.
     */
    private static final Unit applySignalMode(int mode, SettingsRepository repository) {
        repository.setSignalMode(mode != 1 ? 0 : 1);
        return Unit.INSTANCE;
    }

    /**
     * Re-enters SignalPositionControl with bit 0 ORed into the original flags.
     */
    private static final Unit restartSignalPositionControl(TrioSettings settings, Function1 onChange,
            int changedFlags, UiComposer composer, int ignored) {
        SignalPositionControl(settings, onChange, composer, ChangedFlags.update(changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Chooser for where the mobile type sits, with option 0 as the outside choice. Options 1 to 3
     * stand for zones 0 to 2 when TYPE is found there, and anything else reads as 0. With
     * wifiHasOutside false, options 1 to 3 are all disabled and only option 0 can be chosen.
     */
    private static final void TypePositionControl(TrioSettings settings, Function1 onChange,
            boolean wifiHasOutside, UiComposer composer, int changedFlags) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1532556186);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (((changedFlags & 8) == 0 ? composerImpl.changed(settings)
                    : composerImpl.changedInstance(settings)) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composerImpl.changedInstance(onChange) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.changedBoolean(wifiHasOutside) ? 256 : 128;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            int encodePart = TrioZones.encodePart(TrioZones.Part.TYPE);
            int[][] ringZones = settings.ringZones;
            int zone = -1;
            for (int index = 0; index < ringZones.length; index++) {
                if (ArraysKt.contains(ringZones[index], encodePart)) {
                    zone = index;
                    break;
                }
            }
            int selected = zone + 1;
            // Example: TYPE in ringZones[1] gives 2, which is kept. TYPE in ringZones[3] gives 4
            // and falls back to 0, as does TYPE in no zone.
            if (1 > selected || selected >= 4) {
                selected = 0;
            }
            List options = CollectionsKt.listOf(new Integer[]{R.string.mobile_type_outside, R.string.drawing_hint_top,
                    R.string.drawing_hint_centre, R.string.drawing_hint_bottom});
            List rules = CollectionsKt.listOf(new Condition(settings.enabled, R.string.master_title));
            // The set {1, 2, 3} covers every option except option 0.
            Set blocked = wifiHasOutside ? EmptySet.INSTANCE
                    : ArraysKt.toSet(new Integer[]{Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3)});
            boolean invalid = (dirty & 112) == 32;
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == RememberSlots.EMPTY) {
                remembered = new ContentAction(onChange, (byte) 3);
                composerImpl.updateRememberedValue(remembered);
            }
            // defaultMask 32 keeps the blocked set, while showContextInSub defaults to true.
            ContentChoice(selected, R.string.ring_position_type, null, options, rules, false, blocked,
                    (Function1) remembered, composerImpl, 384, 32);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block is a ToggleContent instance with tag 1, built from this control's
            // arguments.
            scope.block = new ToggleContent(settings, onChange, wifiHasOutside, changedFlags, (byte) 1);
        }
    }

    /**
     * Sends the option index in an IntSetting; applyTypePosition is where index 0 gets its own
     * handling.
     */
    private static final Unit sendTypePosition(Function1 onChange, int position) {
        onChange.invoke(new IntSetting(position, (byte) 8));
        return Unit.INSTANCE;
    }

    /**
     * Index 0 sets mobileTypeMode 2 before writing position 0. Any other index writes the position
     * first and then sets mode 1. Example: 3 writes position 3 for TYPE, then mode 1.
     */
    private static final Unit applyTypePosition(int position, SettingsRepository repository) {
        // Position 0 means "outside the ring"
        if (position == 0) {
            repository.setMobileTypeMode(2);
            repository.setRingPartPosition(TrioZones.Part.TYPE, 0);
        } else {
            repository.setRingPartPosition(TrioZones.Part.TYPE, position);
            repository.setMobileTypeMode(1);
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-enters TypePositionControl with bit 0 ORed into the original flags.
     */
    private static final Unit restartTypePositionControl(TrioSettings settings, Function1 onChange,
            boolean wifiHasOutside, int changedFlags, UiComposer composer, int ignored) {
        TypePositionControl(settings, onChange, wifiHasOutside, composer, ChangedFlags.update(changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Returns, in entry order, the ContentControls owned by part, always leaving out Type and
     * Wifi. For Appearance it also leaves out Enabled, Style and AntiBurnIn. A new list is built
     * on each call and is empty when no entry is owned by part.
     */
    public static final List<ContentControl> contentControlsFor(TrioSettingsPart part) {
        Iterable entries = ContentControl.getEntries();
        ArrayList list = new ArrayList<>();
        for (Object entry : entries) {
            ContentControl control = (ContentControl) entry;
            // Example: Enabled under part Appearance fails the bracketed test and is skipped.
            // Under any other part, Enabled passes if its owner matches.
            if (control.getOwner() == part && control != ContentControl.Type && control != ContentControl.Wifi && (part
                    != TrioSettingsPart.Appearance || control != ContentControl.Enabled
                    && control != ContentControl.Style && control != ContentControl.AntiBurnIn)) {
                list.add(entry);
            }
        }
        return list;
    }

    /**
     * Signal row parts lose the centre option, shifted by one like the selected indices; every
     * other part gets no disabled options.
     */
    private static final Set<Integer> middleBlocked(TrioZones.Part part) {
        if (TrioZones.isSignalRow(part)) {
            return Collections.singleton(TrioZones.Zone.CENTRE.ordinal() + 1);
        }
        return EmptySet.INSTANCE;
    }

    /**
     * True only when mobile and slotted are both on and signalOutOfRing is off.
     */
    private static final boolean signalInsideRing(TrioAppearance appearance) {
        return appearance.mobile && appearance.slotted && !appearance.signalOutOfRing;
    }

    /**
     * Each public access method from here to the end calls the private method named after its
     * prefix and returns that method's result unchanged.
     */
    public static Unit accessSendClockLunar(Function1 onChange, boolean value) {
        return sendClockLunar(onChange, value);
    }

    public static Unit accessSendDataSimOnly(Function1 onChange, boolean value) {
        return sendDataSimOnly(onChange, value);
    }

    /**
     * Routes to restartTypePositionControl, which sets bit 0 before re-running the control.
     */
    public static Unit accessRestartTypePositionControl(TrioSettings settings, Function1 onChange,
            boolean wifiHasOutside, int changedFlags, UiComposer composer, int ignored) {
        return restartTypePositionControl(settings, onChange, wifiHasOutside, changedFlags, composer, ignored);
    }

    public static Unit accessSendStackedSignal(Function1 onChange, boolean value) {
        return sendStackedSignal(onChange, value);
    }

    public static Unit accessSendBoltAnim(Function1 onChange, int value) {
        return sendBoltAnim(onChange, value);
    }

    public static Unit accessApplyPerfTemp(boolean value, SettingsRepository repository) {
        return applyPerfTemp(value, repository);
    }

    public static Unit accessApplyPerfTempChargingOnly(boolean value, SettingsRepository repository) {
        return applyPerfTempChargingOnly(value, repository);
    }

    /**
     * Routes to restartContentToggle with the same argument order, changedFlags before the
     * composer.
     */
    public static Unit accessRestartContentToggle(boolean on, int title, Integer summary, List contextRules,
            Function1 onCheckedChange, int changedFlags, UiComposer composer, int ignored) {
        return restartContentToggle(on, title, summary, contextRules, onCheckedChange, changedFlags, composer,
                ignored);
    }

    public static Unit accessSendPerfTempChargingOnly(Function1 onChange, boolean value) {
        return sendPerfTempChargingOnly(onChange, value);
    }

    public static Unit accessApplyShowMobileActivity(boolean value, SettingsRepository repository) {
        return applyShowMobileActivity(value, repository);
    }

    public static Unit accessApplyClockLunar(boolean value, SettingsRepository repository) {
        return applyClockLunar(value, repository);
    }

    public static Unit accessApplyStackedSignal(boolean value, SettingsRepository repository) {
        return applyStackedSignal(value, repository);
    }

    public static Unit accessApplyPerfFps(boolean value, SettingsRepository repository) {
        return applyPerfFps(value, repository);
    }

    /**
     * Called by the restart lambda in ContentControlRow; changedFlags and defaultMask come before
     * the composer, as in restartContentControlRow.
     */
    public static Unit accessRestartContentControlRow(ContentControl which, TrioSettings s,
            Function1 onChange, TrioSettings fm, int changedFlags, int defaultMask, UiComposer composer,
            int ignored) {
        return restartContentControlRow(which, s, onChange, fm, changedFlags, defaultMask, composer, ignored);
    }

    public static Unit accessApplyClockWeekdayFormat(int value, SettingsRepository repository) {
        return applyClockWeekdayFormat(value, repository);
    }

    public static Unit accessSendPerfRunning(Function1 onChange, boolean value) {
        return sendPerfRunning(onChange, value);
    }

    public static Unit accessApplyClockSeconds(boolean value, SettingsRepository repository) {
        return applyClockSeconds(value, repository);
    }

    public static Unit accessApplyChargingShowsValue(boolean value, SettingsRepository repository) {
        return applyChargingShowsValue(value, repository);
    }

    public static Unit accessRestartRingPositionControl(TrioZones.Part part, TrioSettings s,
            Function1 onChange, int changedFlags, UiComposer composer, int ignored) {
        return restartRingPositionControl(part, s, onChange, changedFlags, composer, ignored);
    }

    public static Unit accessApplyTrioStyle(List styles, int index, SettingsRepository repository) {
        return applyTrioStyle(styles, index, repository);
    }

    /**
     * Routes to selectItem, which passes a clicked position to onSelect.
     */
    public static Unit accessSelectItem(Function1 onSelect, int position) {
        return selectItem(onSelect, position);
    }

    public static Unit accessSendClockDateFormat(Function1 onChange, int value) {
        return sendClockDateFormat(onChange, value);
    }

    public static Unit accessSendTrioStyle(Function1 onChange, List styles, int index) {
        return sendTrioStyle(onChange, styles, index);
    }

    public static Unit accessSendStackStyle(Function1 onChange, int value) {
        return sendStackStyle(onChange, value);
    }

    public static Unit accessApplySignalCardPosition(TrioZones.Part card, int position,
            SettingsRepository repository) {
        return applySignalCardPosition(card, position, repository);
    }

    public static Unit accessApplySignalColumns(List columns, int index, SettingsRepository repository) {
        return applySignalColumns(columns, index, repository);
    }

    public static Unit accessApplySignalMode(int mode, SettingsRepository repository) {
        return applySignalMode(mode, repository);
    }

    public static Unit accessSendShowSim1(Function1 onChange, boolean value) {
        return sendShowSim1(onChange, value);
    }

    public static Unit accessSendShowPercent(Function1 onChange, boolean value) {
        return sendShowPercent(onChange, value);
    }

    public static Unit accessSendTypePosition(Function1 onChange, int position) {
        return sendTypePosition(onChange, position);
    }

    /**
     * Routes to applyTypePosition, where index 0 selects mobileTypeMode 2.
     */
    public static Unit accessApplyTypePosition(int position, SettingsRepository repository) {
        return applyTypePosition(position, repository);
    }

    public static Unit accessApplyEnabled(boolean value, SettingsRepository repository) {
        return applyEnabled(value, repository);
    }

    public static Unit accessApplyAntiBurnIn(boolean value, SettingsRepository repository) {
        return applyAntiBurnIn(value, repository);
    }

    public static Unit accessSendShowValue(Function1 onChange, boolean value) {
        return sendShowValue(onChange, value);
    }

    public static Unit accessSendPerfPower(Function1 onChange, boolean value) {
        return sendPerfPower(onChange, value);
    }

    public static Unit accessSendRingPartPosition(Function1 onChange, TrioZones.Part part, int position) {
        return sendRingPartPosition(onChange, part, position);
    }

    public static Unit accessSendPerfTemp(Function1 onChange, boolean value) {
        return sendPerfTemp(onChange, value);
    }

    public static Unit accessSendSignalColumns(Function1 onChange, List columns, int index) {
        return sendSignalColumns(onChange, columns, index);
    }

    public static Unit accessSendStackLabel(Function1 onChange, int value) {
        return sendStackLabel(onChange, value);
    }

    public static Unit accessApplyWifiPosition(int position, SettingsRepository repository) {
        return applyWifiPosition(position, repository);
    }

    public static Unit accessApplyShowSim2(boolean value, SettingsRepository repository) {
        return applyShowSim2(value, repository);
    }

    /**
     * Routes to restartContentGate; accessRestartContentGateHidden has the same effect.
     */
    public static Unit accessRestartContentGate(List list, ContentSlot content, int changedFlags,
            UiComposer composer, int ignored) {
        return restartContentGate(list, content, changedFlags, composer, ignored);
    }

    /**
     * Routes to choiceContent, whose parameters follow the order of the ChoiceContent constructor
     * call in ContentChoice.
     */
    public static Unit accessChoiceContent(Set disabled, List options, int index, int title, Integer summary,
            boolean showContextInSub, List contextRules, Function1 onSelect, UiComposer composer,
            int changedFlags) {
        return choiceContent(disabled, options, index, title, summary, showContextInSub, contextRules, onSelect,
                composer, changedFlags);
    }

    public static Unit accessRestartSignalCardPositionControlHidden(TrioZones.Part card, TrioSettings s,
            Function1 onChange, boolean outside, int changedFlags, UiComposer composer, int ignored) {
        return restartSignalCardPositionControlHidden(card, s, onChange, outside, changedFlags, composer, ignored);
    }

    public static Unit accessApplyDataSimOnly(boolean value, SettingsRepository repository) {
        return applyDataSimOnly(value, repository);
    }

    public static Unit accessApplyPerfPower(boolean value, SettingsRepository repository) {
        return applyPerfPower(value, repository);
    }

    public static Unit accessApplyShowBolt(boolean value, SettingsRepository repository) {
        return applyShowBolt(value, repository);
    }

    public static Unit accessRestartContentGateHidden(List list, ContentSlot content, int changedFlags,
            UiComposer composer, int ignored) {
        return restartContentGateHidden(list, content, changedFlags, composer, ignored);
    }

    public static Unit accessSendClockWeekday(Function1 onChange, boolean value) {
        return sendClockWeekday(onChange, value);
    }

    public static Unit accessApplyPerfRunning(boolean value, SettingsRepository repository) {
        return applyPerfRunning(value, repository);
    }

    public static Unit accessSendShowMobileActivity(Function1 onChange, boolean value) {
        return sendShowMobileActivity(onChange, value);
    }

    public static Unit accessApplyShowValue(boolean value, SettingsRepository repository) {
        return applyShowValue(value, repository);
    }

    public static Unit accessApplyShowSim1(boolean value, SettingsRepository repository) {
        return applyShowSim1(value, repository);
    }

    public static Unit accessApplyRingPartPosition(TrioZones.Part part, int position,
            SettingsRepository repository) {
        return applyRingPartPosition(part, position, repository);
    }

    public static Unit accessApplyMobileTypeMode(int value, SettingsRepository repository) {
        return applyMobileTypeMode(value, repository);
    }

    public static Unit accessApplyShowPercent(boolean value, SettingsRepository repository) {
        return applyShowPercent(value, repository);
    }

    public static Unit accessSendSignalMode(Function1 onChange, int mode) {
        return sendSignalMode(onChange, mode);
    }

    /**
     * Routes to toggleContent, whose first four parameters follow the order of the ToggleContent
     * constructor call in ContentToggle.
     */
    public static Unit accessToggleContent(int title, Integer summary, boolean on, Function1 onCheckedChange,
            UiComposer composer, int changedFlags) {
        return toggleContent(title, summary, on, onCheckedChange, composer, changedFlags);
    }

    public static Unit accessSendShowSim2(Function1 onChange, boolean value) {
        return sendShowSim2(onChange, value);
    }

    public static Unit accessSendEnabled(Function1 onChange, boolean value) {
        return sendEnabled(onChange, value);
    }

    public static Unit accessApplyClockWeekday(boolean value, SettingsRepository repository) {
        return applyClockWeekday(value, repository);
    }

    public static Unit accessSendClockDate(Function1 onChange, boolean value) {
        return sendClockDate(onChange, value);
    }

    public static Unit accessApplyTypeHideOnWifi(boolean value, SettingsRepository repository) {
        return applyTypeHideOnWifi(value, repository);
    }

    public static Unit accessSendChargingShowsValue(Function1 onChange, boolean value) {
        return sendChargingShowsValue(onChange, value);
    }

    public static Unit accessSendSignalCardPosition(Function1 onChange, TrioZones.Part card, int position) {
        return sendSignalCardPosition(onChange, card, position);
    }

    /**
     * Called by the restart lambda in ContentChoice, with changedFlags and defaultMask before the
     * composer.
     */
    public static Unit accessRestartContentChoice(int index, int title, Integer summary, List options,
            List contextRules, boolean showContextInSub, Set disabledIndices, Function1 onSelect,
            int changedFlags, int defaultMask, UiComposer composer, int ignored) {
        return restartContentChoice(index, title, summary, options, contextRules, showContextInSub, disabledIndices,
                onSelect, changedFlags, defaultMask, composer, ignored);
    }

    public static Unit accessSendTypeHideOnWifi(Function1 onChange, boolean value) {
        return sendTypeHideOnWifi(onChange, value);
    }

    public static Unit accessApplyStackLabel(int value, SettingsRepository repository) {
        return applyStackLabel(value, repository);
    }

    /**
     * Routes to restartSignalPositionControl with bit 0 still to be ORed in there.
     */
    public static Unit accessRestartSignalPositionControl(TrioSettings settings, Function1 onChange,
            int changedFlags, UiComposer composer, int ignored) {
        return restartSignalPositionControl(settings, onChange, changedFlags, composer, ignored);
    }

    public static Unit accessSendClockWeekdayFormat(Function1 onChange, int value) {
        return sendClockWeekdayFormat(onChange, value);
    }

    public static Unit accessApplyStackStyle(int value, SettingsRepository repository) {
        return applyStackStyle(value, repository);
    }

    public static Unit accessSendShowBolt(Function1 onChange, boolean value) {
        return sendShowBolt(onChange, value);
    }

    public static Unit accessApplyClockDateFormat(int value, SettingsRepository repository) {
        return applyClockDateFormat(value, repository);
    }

    public static Unit accessSendWifiPosition(Function1 onChange, int position) {
        return sendWifiPosition(onChange, position);
    }

    public static Unit accessSendClockSeconds(Function1 onChange, boolean value) {
        return sendClockSeconds(onChange, value);
    }

    public static Unit accessRestartSignalCardPositionControl(TrioZones.Part card, TrioSettings s,
            Function1 onChange, boolean outside, int changedFlags, UiComposer composer, int ignored) {
        return restartSignalCardPositionControl(card, s, onChange, outside, changedFlags, composer, ignored);
    }

    /**
     * Routes to restartWifiPositionControl, which keeps s and fm as separate arguments.
     */
    public static Unit accessRestartWifiPositionControl(TrioSettings s, TrioSettings fm, Function1 onChange,
            int changedFlags, UiComposer composer, int ignored) {
        return restartWifiPositionControl(s, fm, onChange, changedFlags, composer, ignored);
    }

    public static Unit accessSendMobileTypeMode(Function1 onChange, int value) {
        return sendMobileTypeMode(onChange, value);
    }

    public static Unit accessApplyClockDate(boolean value, SettingsRepository repository) {
        return applyClockDate(value, repository);
    }

    public static Unit accessApplyBoltAnim(int value, SettingsRepository repository) {
        return applyBoltAnim(value, repository);
    }

    public static Unit accessSendPerfFps(Function1 onChange, boolean value) {
        return sendPerfFps(onChange, value);
    }

    /**
     * The last forwarder; sendAntiBurnIn wraps the value in a BoolSetting for onChange.
     */
    public static Unit accessSendAntiBurnIn(Function1 onChange, boolean value) {
        return sendAntiBurnIn(onChange, value);
    }
}
