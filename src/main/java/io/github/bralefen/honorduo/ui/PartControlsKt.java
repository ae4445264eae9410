/*
 * Builds the settings sheet for one part and the table of geometry sliders that the sheet draws
 * from. PartSettingsSheet derives an appearance snapshot, the part's slider list
 * (slidersForEditor, which filters geometrySliders), its content controls and its role colors. It
 * then measures the window and passes a lambda over sheetContent to ps.h. sheetContent wraps
 * sheetBody, which composes the rows from top to bottom and calls SliderRow for each enabled spec.
 * The composables pass user actions out through onEdit, onPickColor and onResetColors, while the
 * write*, apply* and reset* helpers take a SettingsRepository directly. The private
 * geometrySliders$lambda$N methods hold the per-setting read, write, resource, enablement and cap
 * bodies, and public wrappers named after their settings expose them.
 */
package io.github.bralefen.honorduo.ui;

import io.github.bralefen.honorduo.R;
import io.github.bralefen.honorduo.model.TrioAppearance;
import io.github.bralefen.honorduo.model.TrioSettings;
import io.github.bralefen.honorduo.render.TrioZones;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import unnamed.RestartScope;
import androidx.compose.foundation.layout.Arrangement;
import unnamed.LocalColorsKt;
import kotlin.jvm.functions.Function0;
import unnamed.bh1;
import unnamed.bm;
import unnamed.TempThresholdReset;
import unnamed.RoleColorsSetting;
import unnamed.SettingsToggle;
import unnamed.da;
import unnamed.WindowInfoImpl;
import unnamed.LayoutPolicy;
import unnamed.e11;
import unnamed.f11;
import unnamed.fe0;
import unnamed.g11;
import unnamed.g70;
import unnamed.ge0;
import unnamed.gi0;
import unnamed.gp0;
import unnamed.gr0;
import unnamed.ChangedFlags;
import unnamed.gx;
import unnamed.h11;
import unnamed.ho;
import unnamed.hp;
import unnamed.hp1;
import com.kyant.backdrop.backdrops.LayerBackdrop;
import unnamed.j11;
import unnamed.jr0;
import unnamed.Margin;
import unnamed.k11;
import unnamed.k3;
import unnamed.l11;
import unnamed.l7;
import unnamed.PartSettingsSheetRestart;
import unnamed.m11;
import unnamed.m2;
import kotlin.jvm.functions.Function1;
import unnamed.RememberSlots;
import unnamed.np1;
import unnamed.WindowInsetsHolder;
import unnamed.oq;
import androidx.compose.ui.Alignment;
import unnamed.ComposableBlock;
import unnamed.UiComposer;
import unnamed.pp1;
import unnamed.ps;
import unnamed.pt;
import unnamed.WrappedLocal;
import unnamed.pz1;
import unnamed.LocalValues;
import unnamed.q3;
import kotlin.jvm.functions.Function2;
import unnamed.q91;
import unnamed.LocalTextStylesKt;
import unnamed.ss1;
import unnamed.t3;
import unnamed.v4;
import unnamed.vi0;
import unnamed.vt;
import unnamed.SlotMarker;
import unnamed.y4;
import unnamed.SliderRowRestart;
import kotlin.Unit;
import unnamed.SliderRowChange;
import unnamed.z9;
import unnamed.Palette;

/**
 * All members are static. The two int constants are the only fields, and each public one-line
 * method delegates to a private body in this class, so the behavior described on the private
 * method applies to its wrapper unchanged.
 */
public final class PartControlsKt {
    /**
     * Equals the 100 that the four weight specs in geometrySliders (clockWeight, perfWeight,
     * valueWeight, typeWeight) pass as a literal, in the position where most other specs pass 0.
     * Those constructor calls write the literal and do not name this constant, so changing it
     * alone changes nothing in the table.
     */
    private static final int WEIGHT_STEP = 100;

    /**
     * Equals the 10 that the boltSpeed spec passes as a literal in the same argument position as
     * the weight specs' 100. The constructor call writes the literal and does not name this
     * constant.
     */
    private static final int SPEED_STEP = 10;

    /**
     * Returns settings.clockBottomOffsetX exactly as stored. No range check is applied here, so
     * callers see values outside the -50 and 50 literals of the clock offset specs if such values
     * were stored.
     */
    public static int readClockBottomOffsetX(TrioSettings settings) {
        return geometrySliders$lambda$16(settings);
    }

    /**
     * Calls repository.setValueSize(value) and returns Unit.INSTANCE. This code applies no clamp,
     * so the value reaches the repository exactly as given, even if it exceeds what valueSizeMax
     * would allow for the current appearance.
     */
    public static Unit writeValueSize(int value, SettingsRepository repository) {
        return geometrySliders$lambda$68(repository, value);
    }

    /**
     * Picks R.string.stroke_title_rect when appearance.rect is set and R.string.stroke_title
     * otherwise. The matching summary, ringStrokeSummary, switches on the same flag, so the title
     * and summary change together.
     */
    public static int ringStrokeTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$53(appearance);
    }

    public static Unit writeDotScale(int value, SettingsRepository repository) {
        return geometrySliders$lambda$88(repository, value);
    }

    /**
     * Returns R.string.bolt_scale_title for any appearance. The appearance argument is part of the
     * signature only so that this function matches the shape of the other title functions.
     */
    public static int boltScaleTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$79(appearance);
    }

    /**
     * Sends a g11 built with tag 11 to onEdit and returns Unit.INSTANCE. The separate repository
     * helper resetLowThreshold sets the low threshold to 20.
     */
    public static Unit dispatchLowThresholdReset(Function1 onEdit) {
        return PartSettingsSheet$lambda$1$0$0$0$3$0(onEdit);
    }

    /**
     * Returns R.string.arc_stroke_title for every appearance. By contrast, arcStrokeSummary
     * switches to a rect variant when appearance.rect is set, so the arc title stays fixed while
     * its summary changes.
     */
    public static int arcStrokeTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$63(appearance);
    }

    public static int clockTopOffsetXSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$14(appearance);
    }

    /**
     * Sends a TempThresholdReset tagged 29 to onEdit. The separate repository helper
     * resetTempThreshold stores 40, which lies inside the 30 to 60 span of the temperature slider.
     */
    public static Unit dispatchTempThresholdReset(Function1 onEdit) {
        return PartSettingsSheet$lambda$1$0$0$0$5$0(onEdit);
    }

    public static int capsuleLeftDySummary(TrioAppearance appearance) {
        return geometrySliders$lambda$156(appearance);
    }

    public static int clockWeightSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$9(appearance);
    }

    public static int boltSpeedTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$84(appearance);
    }

    public static int outTypeSizeSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$101(appearance);
    }

    /**
     * Returns true only when appearance.glyph and appearance.stackedOut() both hold.
     * outDotSizeEnabled and outSignalMarginEnabled use the identical condition, so all three
     * outside-signal sliders appear and disappear together.
     */
    public static boolean outSignalSizeEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$127(appearance);
    }

    public static int capsuleLeftDyTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$155(appearance);
    }

    public static int readOutTypeSize(TrioSettings settings) {
        return geometrySliders$lambda$98(settings);
    }

    /**
     * Returns true only when glyph is set and appearance.perfPairShown() holds. perfScaleEnabled
     * and perfLineGapEnabled use the same test, so the three readout sliders share one visibility
     * rule.
     */
    public static boolean perfWeightEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$45(appearance);
    }

    public static Unit writePerfScale(int value, SettingsRepository repository) {
        return geometrySliders$lambda$37(repository, value);
    }

    public static int typeSuffixScaleSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$106(appearance);
    }

    /**
     * Stores 40 through repository.setTempThreshold. This is the same number the temperature reset
     * path targets, and it falls inside the slider's 30 to 60 range.
     */
    public static Unit resetTempThreshold(SettingsRepository repository) {
        return PartSettingsSheet$lambda$1$0$0$0$5$0$0(repository);
    }

    public static int typeSizeSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$96(appearance);
    }

    /**
     * Requires glyph and appearance.typeAnywhere(). typeWeightEnabled uses the same pair, whereas
     * typeSizeEnabled asks for typeInRing and outTypeSizeEnabled asks for typeOutOfRing, so the
     * suffix scale and weight sliders show for either placement.
     */
    public static boolean typeSuffixScaleEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$107(appearance);
    }

    public static int readOutSignalSize(TrioSettings settings) {
        return geometrySliders$lambda$123(settings);
    }

    public static boolean clockRowGapEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$25(appearance);
    }

    /**
     * True only when glyph is set and appearance.typeInRing holds. The outside-ring counterpart,
     * outTypeSizeEnabled, tests typeOutOfRing instead, so at most one size slider per placement is
     * offered.
     */
    public static boolean typeSizeEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$97(appearance);
    }

    public static int clockTopOffsetXTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$13(appearance);
    }

    public static int readValueSize(TrioSettings settings) {
        return geometrySliders$lambda$67(settings);
    }

    public static Unit writeOutTypeMarginLeft(int value, SettingsRepository repository) {
        return geometrySliders$lambda$109(repository, value);
    }

    public static int outSignalSizeSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$126(appearance);
    }

    public static int wifiScaleSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$59(appearance);
    }

    public static int ringStrokeSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$54(appearance);
    }

    public static int readDotScale(TrioSettings settings) {
        return geometrySliders$lambda$87(settings);
    }

    public static int readOutSignalMargin(TrioSettings settings) {
        return geometrySliders$lambda$133(settings);
    }

    public static int outSignalMarginSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$136(appearance);
    }

    public static Unit writeCapGap(int value, SettingsRepository repository) {
        return geometrySliders$lambda$139(repository, value);
    }

    /**
     * True when glyph and appearance.boltWanted both hold. The bolt speed slider uses
     * boltAnimates() instead, so the scale can be shown while the speed stays hidden.
     */
    public static boolean boltScaleEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$81(appearance);
    }

    /**
     * Forwards to SliderRow$lambda$2, which calls SliderRow again with ChangedFlags.update(changed
     * | 1). Because bit 0 is then set, SliderRow's skip test cannot match its pattern 146.
     */
    public static Unit restartSliderRow(SliderSpec spec, TrioSettings settings, Function1 onEdit, int changed, UiComposer composer,
            int force) {
        return SliderRow$lambda$2(spec, settings, onEdit, changed, composer, force);
    }

    public static int capsuleLengthSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$146(appearance);
    }

    /**
     * True only when glyph is set and appearance.capsule holds. All six capsule layout predicates
     * (capGap, length, and the four nudges) use the same pair.
     */
    public static boolean capsuleLeftDyEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$157(appearance);
    }

    public static int clockRowGapSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$24(appearance);
    }

    public static Unit writeClockWeight(int value, SettingsRepository repository) {
        return geometrySliders$lambda$7(repository, value);
    }

    public static int readPerfWeight(TrioSettings settings) {
        return geometrySliders$lambda$41(settings);
    }

    public static Unit writePerfWeight(int value, SettingsRepository repository) {
        return geometrySliders$lambda$42(repository, value);
    }

    /**
     * Stores value through repository.setLowThreshold without a clamp. The sheet's slider offers 5
     * to 50, but this helper accepts any int.
     */
    public static Unit applyLowThreshold(int value, SettingsRepository repository) {
        return PartSettingsSheet$lambda$1$0$0$0$2$0$0(value, repository);
    }

    public static int perfWeightSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$44(appearance);
    }

    /**
     * Requires glyph and appearance.typeOutOfRing, without the stackLabel == 0 condition that the
     * two outside-type margin predicates add.
     */
    public static boolean outTypeSizeEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$102(appearance);
    }

    public static int outDotSizeTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$130(appearance);
    }

    public static Unit writeRingStroke(int value, SettingsRepository repository) {
        return geometrySliders$lambda$52(repository, value);
    }

    /**
     * Depends on appearance.glyph alone. The clock weight, top and bottom offset, and row gap
     * predicates also test only glyph, while the lunar gap additionally needs clockLunar.
     */
    public static boolean clockSizeEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$5(appearance);
    }

    public static int outSignalSizeTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$125(appearance);
    }

    public static int typeWeightSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$121(appearance);
    }

    public static int readPerfScale(TrioSettings settings) {
        return geometrySliders$lambda$36(settings);
    }

    public static int readCapsuleRightDy(TrioSettings settings) {
        return geometrySliders$lambda$163(settings);
    }

    public static int readCapsuleRightDx(TrioSettings settings) {
        return geometrySliders$lambda$158(settings);
    }

    public static int readValueWeight(TrioSettings settings) {
        return geometrySliders$lambda$72(settings);
    }

    public static Unit writeTypeSize(int value, SettingsRepository repository) {
        return geometrySliders$lambda$94(repository, value);
    }

    public static int valueWeightSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$75(appearance);
    }

    /**
     * Calls onPickColor with color and returns Unit.INSTANCE. The color rows in sheetBody build
     * their pick objects from the same two values.
     */
    public static Unit pickRoleColor(Function1 onPickColor, RoleColor color) {
        return PartSettingsSheet$lambda$1$0$0$0$7$1$0(onPickColor, color);
    }

    public static Unit writeOutSignalSize(int value, SettingsRepository repository) {
        return geometrySliders$lambda$124(repository, value);
    }

    /**
     * Composes one part's settings sheet. It folds the caller's changed word into dirty one
     * parameter slot at a time and tests whether the body must run. It resolves the defaulted
     * header and savedSettings, derives appearance, sliders, controls and role colors, measures
     * the window to pick compact mode and a height cap, and passes a lambda over sheetContent to
     * ps.h. Finally it stores a PartSettingsSheetRestart holding the resolved arguments.
     */
    public static final void PartSettingsSheet(boolean visible, TrioSettingsPart part, TrioSettings settings,
            Function1 onEdit, Function1 onPickColor, Function0 onResetColors, Function0 onDismissRequest, Function0 onDismissed, Function2 header,
            TrioSettings savedSettings, UiComposer composer, int changed, int defaults) {
        // Starts as settings, and keeps that value only on a pass that runs the body with defaults
        // bit 0x200 set. A defaulted savedSettings therefore equals the current settings, while
        // every other path replaces it with the argument as passed.
        TrioSettings resolvedSaved = settings;
        g70 impl = (g70) composer;
        impl.W(-1234264322);
        int dirty;
        // Each parameter owns a three-bit slot: visible at bits 1-3, part at 4-6, settings at 7-9,
        // and so on up to savedSettings at 28-30. When the caller left a slot's two low bits at
        // zero, a check fills the slot. For visible, the slot gets 4 when impl.g(visible) returns
        // true and 2 when it returns false.
        if ((changed & 6) == 0) {
            dirty = (impl.g(visible) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // part is checked through part.ordinal(), an int, so the check is made on the enum
        // position rather than on the object. The slot gets 32 or 16.
        if ((changed & 0x30) == 0) {
            dirty |= impl.d(part.ordinal()) ? 32 : 16;
        }
        // Bit 9 (0x200) of changed selects which of the two checks, impl.f or impl.h, is applied
        // to settings. The result sets 256 or 128 in the settings slot.
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? impl.f(settings) : impl.h(settings)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // The four function parameters each get the same treatment: onEdit sets 2048 or 1024,
            // onPickColor 16384 or 8192, onResetColors 131072 or 65536, onDismissRequest 1048576
            // or 524288, and onDismissed 8388608 or 4194304.
            dirty |= impl.h(onEdit) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.h(onPickColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= impl.h(onResetColors) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= impl.h(onDismissRequest) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= impl.h(onDismissed) ? 8388608 : 4194304;
        }
        // Bit 8 (0x100) of defaults marks header as defaulted, and bit 9 (0x200) marks
        // savedSettings. These bits match the parameter positions 8 and 9 in the signature,
        // counting visible as 0.
        int headerDefault = defaults & 0x100;
        Function2 resolvedHeader;
        if (headerDefault != 0) {
            // A defaulted header gets both bits of its slot (0x6000000). That includes bit 25, the
            // bit the skip test below checks for this slot, so a defaulted header cannot by itself
            // force the body to run.
            dirty |= 0x6000000;
            resolvedHeader = header;
        } else if ((changed & 0x6000000) == 0) {
            resolvedHeader = header;
            dirty |= impl.h(header) ? 67108864 : 33554432;
        } else {
            resolvedHeader = header;
        }
        // When savedSettings is defaulted, the && short-circuits and the slot gets 268435456 (bit
        // 28) without any check on the argument. Otherwise bit 30 (0x40000000) of changed chooses
        // between the two checks.
        if ((0x30000000 & changed) == 0) {
            dirty |= (defaults & 0x200) == 0
                    && ((0x40000000 & changed) == 0 ? impl.f(savedSettings) : impl.h(savedSettings))
                    ? 536870912 : 268435456;
        }
        // Starts true. It becomes false only on a screen at least 600 tall whose n() value is not
        // above 1.3, so every other case keeps the compact layout.
        boolean compact = true;
        // The second argument is false only when the masked dirty equals 0x12492492 (306783378)
        // exactly, that is, bit 0 is clear and bits 1, 4, 7, up to 28 are all set. With bit 0 set,
        // as on a restart, the masked value is odd and cannot match. For example, a visible slot
        // of 4 leaves bit 1 clear, which also makes it true.
        if (impl.N(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            impl.S();
            List roleColors = null;
            // Bit 0 set together with impl.x() false takes this branch, which keeps savedSettings
            // as passed even when its default bit is set. The mask 0x8fffffff clears bits 28-30,
            // the savedSettings slot.
            if ((changed & 1) != 0 && !impl.x()) {
                impl.Q();
                if ((defaults & 0x200) != 0) {
                    dirty &= 0x8fffffff;
                }
                resolvedSaved = savedSettings;
            } else {
                // A defaulted header becomes null here. sheetBody then composes no header in
                // either the compact or the non-compact position.
                if (headerDefault != 0) {
                    resolvedHeader = null;
                }
                if ((defaults & 0x200) != 0) {
                    dirty &= 0x8fffffff;
                } else {
                    resolvedSaved = savedSettings;
                }
            }
            impl.q();
            // appearance is derived once per pass from settings and then shared by the title
            // choice, the slider filters and the whole body. Every enablement check in one pass is
            // therefore made against the same object.
            TrioAppearance appearance = TrioAppearance.Companion.of(settings);
            // Both lists are rebuilt from part on every pass through the body. slidersForEditor
            // calls geometrySliders, which constructs new SliderSpec objects each time.
            List sliders = slidersForEditor(part);
            List controls = ContentControlsKt.contentControlsFor(part);
            // Battery and Readouts have fixed role lists. Every other part takes its list from its
            // zone through roleColorsForPart, and a part without a zone falls back to EmptyList.INSTANCE.
            switch (part) {
                // Battery's role list is fixed here and never consults roleColorsForPart, so the
                // VALUE list there (Low and Critical) does not apply to Battery. Battery also gets
                // Charging in the middle.
                case Battery:
                    roleColors = v4.L(new RoleColor[]{RoleColor.Low, RoleColor.Charging, RoleColor.Critical});
                    break;
                case Readouts:
                    roleColors = v4.K(RoleColor.HighTemp);
                    break;
                default:
                    {
                        TrioZones.Part zone = part.getPart();
                        if (zone != null) {
                            roleColors = roleColorsForPart(zone);
                        }
                        if (roleColors == null) {
                            roleColors = EmptyList.INSTANCE;
                        }
                        break;
                    }
            }
            WrappedLocal densityLocal = hp.h;
            vt density = (vt) impl.j(densityLocal);
            impl.V(-717012669);
            // Only the low 32 bits of packedContainerSize() are used, masked with 0xffffffffL.
            // They pass through density.T0 into screenHeight, which then drives both the compact
            // choice and maxHeight.
            float screenHeight = density.T0((int) (((WindowInfoImpl) impl.j(hp.u)).packedContainerSize() & 0xffffffffL));
            impl.p(false);
            // Short screens or large font scales scroll the header together with the content.
            if (Float.compare(screenHeight, 600.0F) < 0) {
                impl.V(-752469220);
            } else {
                impl.V(-717009085);
                if (!(((vt) impl.j(densityLocal)).n() > 1.3F)) {
                    compact = false;
                }
            }
            impl.p(false);
            // bottomInset is taken from the navigation bar insets through ss1.j(...).c().
            // sheetBody applies it as the bottom padding of the outer column.
            float bottomInset = ss1.j(WindowInsetsHolder.current(impl).navigationBars, impl).c();
            // One LayerBackdrop serves two uses: it goes into sheetModifier here, and sheetContent
            // provides it as the value of GlassDropdownKt.getLocalDropdownBackdrop() around the
            // body.
            LayerBackdrop backdrop = ss1.Q(impl);
            jr0 sheetModifier = pz1.A(gr0.a, backdrop);
            // Caps the body at 72 percent of screenHeight. For example, a height of 800 gives 576,
            // which sheetBody receives as maxHeight.
            float maxHeight = screenHeight * 0.72F;
            // Formats R.string.drawing_settings_title with one argument. That argument is
            // R.string.drawing_part_ring when part is Battery and appearance.ring is set, and the
            // part's own getLabelRes() otherwise.
            String title = ps.V(R.string.drawing_settings_title,
                    new Object[]{ps.U(part == TrioSettingsPart.Battery && appearance.ring
                    ? R.string.drawing_part_ring : part.getLabelRes(), impl)}, impl);
            // A Java lambda can capture only effectively final locals. resolvedHeader, compact,
            // roleColors and resolvedSaved are each assigned more than once, so they are copied
            // into fresh locals first.
            Function2 headerArg = resolvedHeader;
            boolean compactArg = compact;
            List roleColorList = roleColors;
            TrioSettings savedArg = resolvedSaved;
            // The first int keeps visible's slot in bits 1-3 and shifts onDismissRequest's slot
            // from bits 19-21 up to 28-30 (dirty << 9, masked with 0x70000000). The second int
            // moves onDismissed's slot from bits 22-24 down to bits 1-3 and sets bits 25-26.
            ps.h(visible, sheetModifier, title, 0L, false, 0.0F, 0.0F, onDismissRequest, onDismissed, 0L, 0L, false, 0L,
                    false, false, false,
                    fe0.O(1620949390,
                    (Function2) (sheetComposer, sheetChanged) -> sheetContent(backdrop, maxHeight, bottomInset, compactArg,
                    headerArg, controls, sliders, roleColorList, appearance, part, onEdit, settings, onResetColors,
                    savedArg, onPickColor, (UiComposer) sheetComposer, (Integer) sheetChanged), impl), impl,
                    dirty & 0xe | dirty << 9 & 0x70000000, dirty >> 21 & 0xe | 0x6000000);
        } else {
            // On a pass that does not run the body, savedSettings is kept as passed, so the
            // restart below records the caller's own value.
            impl.Q();
            resolvedSaved = savedSettings;
        }
        // impl.r() may return null, and in that case no restart block is stored for this call.
        RestartScope scope = impl.r();
        if (scope != null) {
            // PartSettingsSheetRestart receives the resolved header and resolved saved settings, together with the
            // caller's original changed and defaults words. This keeps a later run in step with
            // the defaulting decisions made here.
            scope.block = new PartSettingsSheetRestart(visible, part, settings, onEdit, onPickColor, onResetColors, onDismissRequest,
                    onDismissed, resolvedHeader, resolvedSaved, changed, defaults);
        }
    }

    /**
     * Content block for the sheet. When it runs, it makes backdrop the value of
     * GlassDropdownKt.getLocalDropdownBackdrop() and composes sheetBody inside that provision, so
     * the body and anything it calls read this sheet's backdrop from that local.
     */
    private static final Unit PartSettingsSheet$lambda$1(LayerBackdrop backdrop, float maxHeight, float bottomInset,
            boolean compact, Function2 header, List controls, List sliders, List roleColors, TrioAppearance appearance,
            TrioSettingsPart part, Function1 onEdit, TrioSettings settings, Function0 onResetColors, TrioSettings savedSettings,
            Function1 onPickColor, UiComposer composer, int changed) {
        // shouldRun is false only when the low two bits of changed equal 2, and true for 0, 1 and
        // 3. skipFlag passes bit 0 on separately.
        boolean shouldRun = (changed & 3) != 2;
        int skipFlag = changed & 1;
        g70 impl = (g70) composer;
        if (impl.N(skipFlag, shouldRun)) {
            fe0.j(GlassDropdownKt.getLocalDropdownBackdrop().provides(backdrop),
                    fe0.O(-1866838450,
                    (Function2) (bodyComposer, bodyChanged) -> sheetBody(maxHeight, bottomInset, compact, header, controls,
                    sliders, roleColors, appearance, part, onEdit, settings, onResetColors, savedSettings,
                    onPickColor, (UiComposer) bodyComposer, (Integer) bodyChanged), impl), impl, 56);
        } else {
            impl.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Lays out the body as two nested columns: an outer one bounded by maxHeight with bottomInset
     * below it, and an inner one built with scrollModifier that holds the rows. Which rows appear
     * depends on part, appearance, settings and the three lists, and every action is routed to
     * onEdit, onPickColor or onResetColors.
     */
    private static final Unit PartSettingsSheet$lambda$1$0(float maxHeight, float bottomInset, boolean compact,
            Function2 header, List controls, List sliders, List roleColors, TrioAppearance appearance,
            TrioSettingsPart part, Function1 onEdit, TrioSettings settings, Function0 onResetColors, TrioSettings savedSettings,
            Function1 onPickColor, UiComposer composer, int changed) {
        // noChanges, a boxed 0, is the changed word passed to header at both places where header
        // can be invoked.
        Integer noChanges = 0;
        boolean shouldRun = (changed & 3) != 2;
        int skipFlag = changed & 1;
        g70 impl = (g70) composer;
        if (impl.N(skipFlag, shouldRun)) {
            gr0 modifier = gr0.a;
            // The outer modifier chain bounds the height with maxHeight and then passes
            // bottomInset as the fourth padding value, leaving the first three at 0.0F.
            jr0 outerModifier = fe0.L(bh1.d(bh1.b(modifier, 1.0F), maxHeight, 1), 0.0F, 0.0F, 0.0F, bottomInset, 7);
            Arrangement.Vertical arrangement = ge0.g;
            Alignment.Horizontal alignment = m2.r;
            LayoutPolicy outerPolicy = bm.a(arrangement, alignment, impl, 0);
            int outerKey = Long.hashCode(impl.T);
            LocalValues outerLocals = impl.l();
            jr0 outerMaterialized = v4.O(impl, outerModifier);
            ho.c.getClass();
            impl.Y();
            boolean inserting = impl.S;
            Function0 nodeFactory = gi0.W;
            // impl.S selects between impl.k(nodeFactory) and impl.i0(). After that, policy,
            // locals, key and modifier are set through hp1.l in that order, and the inner column
            // below repeats the same sequence with its own policy, locals, key and modifier.
            if (inserting) {
                impl.k(nodeFactory);
            } else {
                impl.i0();
            }
            l7 setPolicy = m2.A;
            hp1.l(impl, setPolicy, outerPolicy);
            l7 setLocals = m2.z;
            hp1.l(impl, setLocals, outerLocals);
            Integer outerKeyBoxed = outerKey;
            l7 setKey = m2.B;
            hp1.l(impl, setKey, outerKeyBoxed);
            hp1.i(impl);
            l7 setModifier = m2.y;
            hp1.l(impl, setModifier, outerMaterialized);
            // When not compact, header is composed in the outer column, above the inner column
            // built with scrollModifier. When compact, the matching block below composes it as the
            // first child of the inner column instead. A null header composes nothing in either
            // place.
            if (!compact) {
                impl.V(-1064953492);
                if (header == null) {
                    impl.V(1346180117);
                } else {
                    impl.V(-1064953492);
                    header.invoke(impl, noChanges);
                }
                impl.p(false);
            } else {
                impl.V(1346187806);
            }
            impl.p(false);
            jr0 scrollModifier = fe0.K(gp0.R(new vi0(false, 1.0F), gp0.L(impl)), 4.0F, 0.0F, 2);
            LayoutPolicy innerPolicy = bm.a(arrangement, alignment, impl, 0);
            int innerKey = Long.hashCode(impl.T);
            LocalValues innerLocals = impl.l();
            jr0 innerMaterialized = v4.O(impl, scrollModifier);
            impl.Y();
            if (impl.S) {
                impl.k(nodeFactory);
            } else {
                impl.i0();
            }
            hp1.l(impl, setPolicy, innerPolicy);
            hp1.l(impl, setLocals, innerLocals);
            k3.n(innerKey, impl, setKey, impl);
            hp1.l(impl, setModifier, innerMaterialized);
            // This is the compact counterpart of the block above. Exactly one of the two places
            // invokes header on a given pass, because they test opposite values of compact.
            if (compact) {
                impl.V(-1197765566);
                if (header == null) {
                    impl.V(1523973119);
                } else {
                    impl.V(-1197765566);
                    header.invoke(impl, noChanges);
                }
                impl.p(false);
            } else {
                impl.V(1523980808);
            }
            impl.p(false);
            impl.V(-1197764277);
            // Content controls come first. They are followed, in this order, by the empty-state
            // text, the role colors switch, the threshold sliders, the geometry sliders, the color
            // rows and the reset row.
            // The Mobile sheet leads with the signal's place: in the ring or outside it.
            if (part == TrioSettingsPart.Mobile) {
                ContentControlsKt.SignalPositionControl(settings, onEdit, impl, TrioSettings.$stable);
            }
            // Each ContentControlRow gets both settings and savedSettings. The flags word places
            // TrioSettings.$stable at shifts 3 and 9, the positions of those two arguments
            // (parameters 1 and 3).
            for (ContentControl control : (List<ContentControl>) controls) {
                int stable = TrioSettings.$stable;
                ContentControlsKt.ContentControlRow(control, settings, onEdit, savedSettings, impl,
                        stable << 3 | stable << 9, 0);
            }
            impl.p(false);
            // The placeholder needs all three lists empty. sliders holds every spec for the part
            // whether enabled or not, so a part whose specs are all disabled by appearance skips
            // the placeholder even though no slider row is drawn.
            if (sliders.isEmpty() && roleColors.isEmpty() && controls.isEmpty()) {
                impl.V(1524201063);
                String content = ps.U(R.string.drawing_settings_none, impl);
                np1 typography = ((pp1) impl.j(LocalTextStylesKt.getLocalTextStyles())).c();
                long textColor = ((Palette) impl.j(LocalColorsKt.getLocalColors())).onSurfaceVariantSummaryValue();
                pt.f(content, fe0.K(modifier, 0.0F, 8.0F, 1), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        typography, impl, 48, 0, 131064);
                impl.p(false);
            } else {
                impl.V(1524527400);
                impl.p(false);
            }
            boolean noRoleColors = roleColors.isEmpty();
            SlotMarker empty = RememberSlots.EMPTY;
            // The role colors switch needs a non-empty list, appearance.glyph and the Battery
            // part. On other parts the list still feeds the color rows further down.
            if (!noRoleColors && appearance.glyph && part == TrioSettingsPart.Battery) {
                impl.V(1524773447);
                boolean roleColorsOn = appearance.roleColors;
                String content = ps.U(R.string.color_role_title, impl);
                Margin settingsItemMargin = SettingsScreenKt.getSettingsItemMargin();
                boolean editChanged = impl.f(onEdit);
                Object toggle = impl.K();
                // A new toggle object is built only when onEdit reported a change or the slot
                // holds the RememberSlots.EMPTY marker. Otherwise the stored object is passed on, so the switch
                // does not receive a fresh callback on every pass.
                if (editChanged || toggle == empty) {
                    toggle = new oq(onEdit, (byte) 5);
                    impl.f0(toggle);
                }
                // The switch shows appearance.roleColors, the value derived from settings, not a
                // local state. It flips only once an edit sent through the toggle object comes
                // back as new settings.
                SettingsToggle.switchPreference(roleColorsOn, (Function1) toggle, content, null, settingsItemMargin, impl, 0, 14328);
                // The low threshold slider is nested inside the switch branch, so it needs
                // Battery, glyph and role colors switched on. Its reset object is built and stored
                // apart from the change object, under the same rebuild rule.
                if (appearance.roleColors) {
                    impl.V(1525131342);
                    // Read straight from settings.lowThreshold with no clamp, unlike SliderRow,
                    // which caps its value with getMaxFor.
                    int lowThreshold = settings.lowThreshold;
                    String lowTitle = ps.U(R.string.low_threshold_title, impl);
                    String lowSummary = ps.U(R.string.low_threshold_summary, impl);
                    boolean lowChangeDirty = impl.f(onEdit);
                    Object lowChange = impl.K();
                    if (lowChangeDirty || lowChange == empty) {
                        lowChange = new oq(onEdit, (byte) 6);
                        impl.f0(lowChange);
                    }
                    Function1 onLowChange = (Function1) lowChange;
                    boolean lowResetDirty = impl.f(onEdit);
                    Object lowReset = impl.K();
                    if (lowResetDirty || lowReset == empty) {
                        lowReset = new j11(onEdit, (byte) 0);
                        impl.f0(lowReset);
                    }
                    // Going by the parameter names in SliderRow's call, these arguments are value,
                    // 5 as min, 50 as max, title, summary, enabled fixed at true, the change
                    // object, step 0, no suffix and the reset object.
                    SettingsScreenKt.IntSlider(lowThreshold, 5, 50, lowTitle, lowSummary, true, onLowChange, 0, null,
                            (Function0) lowReset, impl, 197040, 384);
                    impl.p(false);
                } else {
                    impl.V(1525771368);
                    impl.p(false);
                }
                impl.p(false);
            } else {
                impl.V(1525789224);
                impl.p(false);
            }
            // The temperature slider depends only on part being Readouts and on settings.perfTemp.
            // It does not look at appearance.glyph or the role colors switch.
            if (part == TrioSettingsPart.Readouts && settings.perfTemp) {
                impl.V(1525907179);
                int tempThreshold = settings.getTempThreshold();
                String tempTitle = ps.U(R.string.temp_threshold_title, impl);
                String tempSummary = ps.U(R.string.temp_threshold_summary, impl);
                boolean tempChangeDirty = impl.f(onEdit);
                Object tempChange = impl.K();
                if (tempChangeDirty || tempChange == empty) {
                    tempChange = new oq(onEdit, (byte) 7);
                    impl.f0(tempChange);
                }
                Function1 onTempChange = (Function1) tempChange;
                boolean tempResetDirty = impl.f(onEdit);
                Object tempReset = impl.K();
                if (tempResetDirty || tempReset == empty) {
                    tempReset = new j11(onEdit, (byte) 1);
                    impl.f0(tempReset);
                }
                // Same argument layout as the low threshold call, but with the range 30 to 60 and
                // the suffix "℃". The value from settings.getTempThreshold() is not clamped to
                // that range here.
                SettingsScreenKt.IntSlider(tempThreshold, 30, 60, tempTitle, tempSummary, true, onTempChange, 0, "℃",
                        (Function0) tempReset, impl, 100860336, 128);
                impl.p(false);
            } else {
                impl.V(1526537192);
                impl.p(false);
            }
            impl.V(-1197681877);
            // Disabled specs are left out entirely rather than drawn inactive, so SliderRow is
            // reached only for specs whose getEnabled returned true for this appearance.
            for (SliderSpec spec : (List<SliderSpec>) sliders) {
                if ((Boolean) spec.getEnabled().invoke(appearance)) {
                    impl.V(1425530277);
                    SliderRow(spec, settings, onEdit, impl, TrioSettings.$stable << 3);
                    impl.p(false);
                    continue;
                }
                impl.V(1425608118);
                impl.p(false);
            }
            impl.p(false);
            // Color rows need glyph, plus either role colors switched on or the part being Clock
            // or Readouts. Clock and Readouts therefore list their colors even with role colors
            // off, while Battery and zone parts other than Clock need the switch.
            if (appearance.glyph
                    && (appearance.roleColors || part == TrioSettingsPart.Clock || part == TrioSettingsPart.Readouts)) {
                impl.V(1526946671);
                // Each row shows a label from the color's own resource, the shared
                // R.string.color_field_summary, a swatches block built from settings and color,
                // and a pick object built from onPickColor and color.
                for (RoleColor color : (List<RoleColor>) roleColors) {
                    String label = ps.U(color.getLabelRes(), impl);
                    String summary = ps.U(R.string.color_field_summary, impl);
                    Margin settingsItemMargin = SettingsScreenKt.getSettingsItemMargin();
                    ComposableBlock swatches = fe0.O(-913404871, new y4(settings, color, (byte) 12), impl);
                    // pickDirty ORs two checks: one on onPickColor and one on color.ordinal(). The
                    // stored pick object is rebuilt when either returns true or the slot holds the
                    // empty marker.
                    boolean pickDirty = impl.f(onPickColor) | impl.d(color.ordinal());
                    Object pick = impl.K();
                    if (pickDirty || pick == empty) {
                        pick = new t3(onPickColor, color, (byte) 19);
                        impl.f0(pick);
                    }
                    gp0.a(label, summary, swatches, null, null, settingsItemMargin, (Function0) pick, impl, 196608, 0, 3286);
                }
                impl.p(false);
            } else {
                impl.V(1527616488);
                impl.p(false);
            }
            // Reading the negated test: the reset row is drawn when part is Battery or Clock,
            // glyph is set, and role colors are on or the part is Clock. So Clock needs glyph
            // only, Battery also needs the switch, and no other part shows it.
            if (part != TrioSettingsPart.Battery && part != TrioSettingsPart.Clock || !appearance.glyph
                    || !appearance.roleColors && part != TrioSettingsPart.Clock) {
                impl.V(1528140264);
                impl.p(false);
            } else {
                impl.V(1527817368);
                // The reset row passes onResetColors itself, not a stored wrapper object, so no
                // rebuild check is needed for it.
                gp0.a(ps.U(R.string.color_reset, impl), ps.U(R.string.color_reset_summary, impl), null, null, null,
                        SettingsScreenKt.getSettingsItemMargin(), onResetColors, impl, 0, 0, 3318);
                impl.p(false);
            }
            impl.p(true);
            impl.p(true);
        } else {
            impl.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Wraps the new switch state in a RoleColorsSetting tagged 24 and sends it to onEdit. Nothing
     * is written here.
     */
    private static final Unit PartSettingsSheet$lambda$1$0$0$0$1$0(Function1 onEdit, boolean enabled) {
        onEdit.invoke(new RoleColorsSetting((byte) 24, enabled));
        return Unit.INSTANCE;
    }

    private static final Unit PartSettingsSheet$lambda$1$0$0$0$1$0$0(boolean enabled, SettingsRepository repository) {
        repository.setRoleColors(enabled);
        return Unit.INSTANCE;
    }

    /**
     * Sends the dragged low threshold in a q3 tagged 15. The temperature dispatch below uses the
     * same class with tag 16.
     */
    private static final Unit PartSettingsSheet$lambda$1$0$0$0$2$0(Function1 onEdit, int value) {
        onEdit.invoke(new q3(value, (byte) 15));
        return Unit.INSTANCE;
    }

    private static final Unit PartSettingsSheet$lambda$1$0$0$0$2$0$0(int value, SettingsRepository repository) {
        repository.setLowThreshold(value);
        return Unit.INSTANCE;
    }

    /**
     * Sends a g11 tagged 11 to onEdit. No value travels with it, unlike the change dispatch above.
     */
    private static final Unit PartSettingsSheet$lambda$1$0$0$0$3$0(Function1 onEdit) {
        onEdit.invoke(new g11((byte) 11));
        return Unit.INSTANCE;
    }

    /**
     * The low threshold reset value is 20, which lies inside the slider's 5 to 50 range.
     */
    private static final Unit PartSettingsSheet$lambda$1$0$0$0$3$0$0(SettingsRepository repository) {
        repository.setLowThreshold(20);
        return Unit.INSTANCE;
    }

    /**
     * Sends the temperature value in a q3 tagged 16. The low threshold dispatch uses tag 15 with
     * the same class.
     */
    private static final Unit PartSettingsSheet$lambda$1$0$0$0$4$0(Function1 onEdit, int value) {
        onEdit.invoke(new q3(value, (byte) 16));
        return Unit.INSTANCE;
    }

    private static final Unit PartSettingsSheet$lambda$1$0$0$0$4$0$0(int value, SettingsRepository repository) {
        repository.setTempThreshold(value);
        return Unit.INSTANCE;
    }

    private static final Unit PartSettingsSheet$lambda$1$0$0$0$5$0(Function1 onEdit) {
        onEdit.invoke(new TempThresholdReset((byte) 29));
        return Unit.INSTANCE;
    }

    /**
     * The temperature reset value is 40, the middle of the slider's 30 to 60 range.
     */
    private static final Unit PartSettingsSheet$lambda$1$0$0$0$5$0$0(SettingsRepository repository) {
        repository.setTempThreshold(40);
        return Unit.INSTANCE;
    }

    /**
     * Lays out a row of two swatches with a 6.0F arrangement. The first swatch is
     * colorFor(settings, color, true) and the second colorFor(settings, color, false), so the
     * order of the two flags decides which swatch sits first.
     */
    private static final Unit PartSettingsSheet$lambda$1$0$0$0$7$0(TrioSettings settings, RoleColor color, UiComposer composer,
            int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipFlag = changed & 1;
        g70 impl = (g70) composer;
        if (impl.N(skipFlag, shouldRun)) {
            // The row node goes through the same sequence as the columns in sheetBody: policy,
            // locals, key, then modifier, set through hp1.l.
            LayoutPolicy rowPolicy = q91.a(new da(6.0F, new z9((byte) 0)), m2.o, impl, 6);
            int rowKey = Long.hashCode(impl.T);
            LocalValues rowLocals = impl.l();
            jr0 rowModifier = v4.O(impl, gr0.a);
            ho.c.getClass();
            impl.Y();
            if (impl.S) {
                impl.k(gi0.W);
            } else {
                impl.i0();
            }
            hp1.l(impl, m2.A, rowPolicy);
            hp1.l(impl, m2.z, rowLocals);
            Integer rowKeyBoxed = rowKey;
            hp1.l(impl, m2.B, rowKeyBoxed);
            hp1.i(impl);
            hp1.l(impl, m2.y, rowModifier);
            SettingsScreenKt.Swatch(SettingsScreenKt.colorFor(settings, color, true), impl, 0);
            SettingsScreenKt.Swatch(SettingsScreenKt.colorFor(settings, color, false), impl, 0);
            impl.p(true);
        } else {
            impl.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Calls onPickColor with the color captured by the row. pickRoleColor is its public name.
     */
    private static final Unit PartSettingsSheet$lambda$1$0$0$0$7$1$0(Function1 onPickColor, RoleColor color) {
        onPickColor.invoke(color);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry. It calls PartSettingsSheet again with the stored arguments and the original
     * defaults, and it sets bit 0 of changed so the skip test cannot match its even pattern.
     */
    private static final Unit PartSettingsSheet$lambda$2(boolean visible, TrioSettingsPart part, TrioSettings settings,
            Function1 onEdit, Function1 onPickColor, Function0 onResetColors, Function0 onDismissRequest, Function0 onDismissed, Function2 header,
            TrioSettings savedSettings, int changed, int defaults, UiComposer composer, int force) {
        PartSettingsSheet(visible, part, settings, onEdit, onPickColor, onResetColors, onDismissRequest, onDismissed,
                header, savedSettings, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Stores value through repository.setGlyphScale without range checks. The glyph scale spec's
     * literals are 60 and 100 with suffix "%".
     */
    public static Unit writeGlyphScale(int value, SettingsRepository repository) {
        return geometrySliders$lambda$32(repository, value);
    }

    public static int dotScaleTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$89(appearance);
    }

    public static int outTypeMarginLeftSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$111(appearance);
    }

    public static int arcStrokeSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$64(appearance);
    }

    public static Unit writeTypeSuffixScale(int value, SettingsRepository repository) {
        return geometrySliders$lambda$104(repository, value);
    }

    /**
     * Forwards to SliderRow$lambda$1$0. That method reads the spec's value from
     * TrioSettings.Companion.defaults() and sends it to onEdit in an h11 tagged 0, while a drag
     * sends tag 1.
     */
    public static Unit resetSlider(SliderSpec spec, Function1 onEdit) {
        return SliderRow$lambda$1$0(spec, onEdit);
    }

    /**
     * Public entry for the content lambda built in PartSettingsSheet. The arguments pass through
     * unchanged to PartSettingsSheet$lambda$1.
     */
    public static Unit sheetContent(LayerBackdrop backdrop, float maxHeight, float bottomInset, boolean compact, Function2 header,
            List controls, List sliders, List roleColors, TrioAppearance appearance, TrioSettingsPart part,
            Function1 onEdit, TrioSettings settings, Function0 onResetColors, TrioSettings savedSettings, Function1 onPickColor,
            UiComposer composer, int changed) {
        return PartSettingsSheet$lambda$1(backdrop, maxHeight, bottomInset, compact, header, controls, sliders,
                roleColors, appearance, part, onEdit, settings, onResetColors, savedSettings, onPickColor, composer,
                changed);
    }

    /**
     * Depends on glyph alone, the same test as clockBottomOffsetXEnabled.
     */
    public static boolean clockTopOffsetXEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$15(appearance);
    }

    public static int valueSizeTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$69(appearance);
    }

    /**
     * Draws one IntSlider for spec. It reads the value with getRead, caps it with
     * getMaxFor(appearance), resolves title and summary resources from appearance, and builds or
     * reuses change and reset objects that route to onEdit. Its slots are spec at bits 1-3,
     * settings at 4-6 and onEdit at 7-9.
     */
    public static final void SliderRow(SliderSpec spec, TrioSettings settings, Function1 onEdit, UiComposer composer, int changed) {
        g70 impl = (g70) composer;
        impl.W(1952244119);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.f(spec) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Bit 6 (0x40) of changed selects which of the two checks applies to settings.
            dirty |= ((changed & 0x40) == 0 ? impl.f(settings) : impl.h(settings)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.h(onEdit) ? 256 : 128;
        }
        // 0x93 keeps bits 0, 1, 4 and 7. The argument is false only when they equal 146 (2 + 16 +
        // 128), meaning bit 0 is clear and each slot has its lower bit set.
        if (impl.N(dirty & 1, (dirty & 0x93) != 146)) {
            // appearance is derived again from settings rather than taken from the sheet. Every
            // spec function called below sees this object.
            TrioAppearance appearance = TrioAppearance.Companion.of(settings);
            int value = ((Number) spec.getRead().invoke(settings)).intValue();
            int cap = ((Number) spec.getMaxFor().invoke(appearance)).intValue();
            // Only the upper bound is applied. With a cap of 44 and a stored 48 the slider shows
            // 44, while a stored value below getMin passes on unchanged. The stored setting itself
            // is not rewritten by this clamp.
            if (value > cap) {
                value = cap;
            }
            int min = spec.getMin();
            int max = ((Number) spec.getMaxFor().invoke(appearance)).intValue();
            int step = spec.getStep();
            // Title and summary resource ids come from functions of appearance, so one spec can
            // show different text under different appearances.
            String title = ps.U(((Number) spec.getTitleRes().invoke(appearance)).intValue(), impl);
            String summary = ps.U(((Number) spec.getSummaryRes().invoke(appearance)).intValue(), impl);
            boolean enabled = (Boolean) spec.getEnabled().invoke(appearance);
            String suffix = spec.getSuffix();
            int editBits = dirty & 0x380;
            int specBits = dirty & 0xe;
            // The change lambda is rebuilt when the onEdit slot reports a change (256) or the spec
            // slot does (4). Otherwise, unless the slot holds the RememberSlots.EMPTY marker, the stored instance
            // is passed to IntSlider again.
            int changeDirty = (editBits == 256 ? 1 : 0) | (specBits == 4 ? 1 : 0);
            Object change = impl.K();
            SlotMarker empty = RememberSlots.EMPTY;
            if (changeDirty != 0 || change == empty) {
                change = new SliderRowChange(onEdit, spec, (byte) 4);
                impl.f0(change);
            }
            Function1 onChange = (Function1) change;
            // resetDirty uses the same two tests as changeDirty, only in the other order, so both
            // objects are rebuilt on the same passes.
            int resetDirty = (specBits == 4 ? 1 : 0) | (editBits == 256 ? 1 : 0);
            Object reset = impl.K();
            if (resetDirty != 0 || reset == empty) {
                reset = new t3(spec, onEdit, (byte) 20);
                impl.f0(reset);
            }
            SettingsScreenKt.IntSlider(value, min, max, title, summary, enabled, onChange, step, suffix, (Function0) reset,
                    impl, 0, 0);
        } else {
            impl.Q();
        }
        // The restart stores spec, settings, onEdit and the caller's own changed word.
        // SliderRow$lambda$2 adds bit 0 when it calls back in.
        RestartScope scope = impl.r();
        if (scope != null) {
            scope.block = new SliderRowRestart(spec, settings, onEdit, changed, (byte) 7);
        }
    }

    /**
     * Sends the spec together with the dragged value in an h11 tagged 1. The reset path uses tag 0
     * with the same class.
     */
    private static final Unit SliderRow$lambda$0$0(Function1 onEdit, SliderSpec spec, int value) {
        onEdit.invoke(new h11(spec, value, (byte) 1));
        return Unit.INSTANCE;
    }

    /**
     * Writes through the spec's own getWrite, so one helper serves every slider in the table.
     */
    private static final Unit SliderRow$lambda$0$0$0(SliderSpec spec, int value, SettingsRepository repository) {
        spec.getWrite().invoke(repository, value);
        return Unit.INSTANCE;
    }

    private static final Unit SliderRow$lambda$1$0(SliderSpec spec, Function1 onEdit) {
        // The reset value is read from a fresh TrioSettings.Companion.defaults() through the same
        // getRead used for the live value. It is not capped with getMaxFor before being sent.
        int defaultValue = ((Number) spec.getRead().invoke(TrioSettings.Companion.defaults())).intValue();
        onEdit.invoke(new h11(spec, defaultValue, (byte) 0));
        return Unit.INSTANCE;
    }

    /**
     * Same body as SliderRow$lambda$0$0$0. writeSliderValue and writeSliderDefault therefore store
     * a value identically.
     */
    private static final Unit SliderRow$lambda$1$0$0(SliderSpec spec, int value, SettingsRepository repository) {
        spec.getWrite().invoke(repository, value);
        return Unit.INSTANCE;
    }

    /**
     * Calls SliderRow again with ChangedFlags.update(changed | 1). Bit 0 keeps the masked value
     * from equalling 146.
     */
    private static final Unit SliderRow$lambda$2(SliderSpec spec, TrioSettings settings, Function1 onEdit, int changed,
            UiComposer composer, int force) {
        SliderRow(spec, settings, onEdit, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    public static boolean outDotSizeEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$132(appearance);
    }

    public static boolean capsuleLengthEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$147(appearance);
    }

    public static int valueSizeSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$70(appearance);
    }

    public static int readClockRowGap(TrioSettings settings) {
        return geometrySliders$lambda$21(settings);
    }

    /**
     * Depends on glyph alone. The track spec passes battery in the same argument position as
     * ringStroke.
     */
    public static boolean trackAlphaEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$172(appearance);
    }

    public static Unit writeValueWeight(int value, SettingsRepository repository) {
        return geometrySliders$lambda$73(repository, value);
    }

    /**
     * 50 when appearance.capsule is set and 44 otherwise. typeSizeMax has the same shape.
     */
    public static int clockSizeMax(TrioAppearance appearance) {
        return geometrySliders$lambda$0(appearance);
    }

    public static int readCapsuleLength(TrioSettings settings) {
        return geometrySliders$lambda$143(settings);
    }

    public static int readBoltScale(TrioSettings settings) {
        return geometrySliders$lambda$77(settings);
    }

    /**
     * Stores value through repository.setTempThreshold without a clamp to the slider's 30 to 60
     * range.
     */
    public static Unit applyTempThreshold(int value, SettingsRepository repository) {
        return PartSettingsSheet$lambda$1$0$0$0$4$0$0(value, repository);
    }

    public static int clockBottomOffsetXSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$19(appearance);
    }

    public static Unit writePerfLineGap(int value, SettingsRepository repository) {
        return geometrySliders$lambda$47(repository, value);
    }

    public static int readClockWeight(TrioSettings settings) {
        return geometrySliders$lambda$6(settings);
    }

    public static boolean typeWeightEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$122(appearance);
    }

    public static int outTypeMarginLeftTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$110(appearance);
    }

    public static Unit writeCapsuleLeftDy(int value, SettingsRepository repository) {
        return geometrySliders$lambda$154(repository, value);
    }

    public static int outTypeSizeTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$100(appearance);
    }

    public static int perfLineGapSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$49(appearance);
    }

    public static int wifiScaleTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$58(appearance);
    }

    /**
     * Needs glyph and appearance.value, whereas valueSizeEnabled needs glyph only.
     */
    public static boolean valueWeightEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$76(appearance);
    }

    public static boolean capsuleRightDxEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$162(appearance);
    }

    /**
     * Forwards to the two-swatch row builder, which shows the color with the true flag first and
     * the false flag second.
     */
    public static Unit roleColorSwatches(TrioSettings settings, RoleColor color, UiComposer composer, int changed) {
        return PartSettingsSheet$lambda$1$0$0$0$7$0(settings, color, composer, changed);
    }

    /**
     * Same test as perfScaleEnabled and perfWeightEnabled: glyph and perfPairShown().
     */
    public static boolean perfLineGapEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$50(appearance);
    }

    public static int readOutDotSize(TrioSettings settings) {
        return geometrySliders$lambda$128(settings);
    }

    public static int readClockSize(TrioSettings settings) {
        return geometrySliders$lambda$1(settings);
    }

    public static int capGapSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$141(appearance);
    }

    public static int clockLunarGapSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$29(appearance);
    }

    public static Unit writeClockTopOffsetX(int value, SettingsRepository repository) {
        return geometrySliders$lambda$12(repository, value);
    }

    public static int capsuleLeftDxTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$150(appearance);
    }

    public static Unit writeWifiScale(int value, SettingsRepository repository) {
        return geometrySliders$lambda$57(repository, value);
    }

    public static Unit writeOutTypeMarginRight(int value, SettingsRepository repository) {
        return geometrySliders$lambda$114(repository, value);
    }

    public static int readCapsuleLeftDy(TrioSettings settings) {
        return geometrySliders$lambda$153(settings);
    }

    public static int dotScaleSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$90(appearance);
    }

    public static Unit writeClockSize(int value, SettingsRepository repository) {
        return geometrySliders$lambda$2(repository, value);
    }

    public static boolean outTypeMarginLeftEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$112(appearance);
    }

    public static int readGlyphScale(TrioSettings settings) {
        return geometrySliders$lambda$31(settings);
    }

    public static boolean valueSizeEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$71(appearance);
    }

    /**
     * Same glyph-and-capsule test as the other capsule layout predicates.
     */
    public static boolean capsuleRightDyEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$167(appearance);
    }

    public static int readBoltSpeed(TrioSettings settings) {
        return geometrySliders$lambda$82(settings);
    }

    public static Unit writeCapsuleRightDy(int value, SettingsRepository repository) {
        return geometrySliders$lambda$164(repository, value);
    }

    /**
     * Returns 56 when ring is set, 50 when capsule is set and 44 otherwise. Ring is tested first,
     * so an appearance with both flags gets 56.
     */
    public static int valueSizeMax(TrioAppearance appearance) {
        return geometrySliders$lambda$66(appearance);
    }

    public static Unit writeCapsuleLength(int value, SettingsRepository repository) {
        return geometrySliders$lambda$144(repository, value);
    }

    public static int readTypeSize(TrioSettings settings) {
        return geometrySliders$lambda$93(settings);
    }

    /**
     * Forwards to the dispatcher that sends a RoleColorsSetting tagged 24 holding enabled to
     * onEdit.
     */
    public static Unit dispatchRoleColors(Function1 onEdit, boolean enabled) {
        return PartSettingsSheet$lambda$1$0$0$0$1$0(onEdit, enabled);
    }

    public static int readArcStroke(TrioSettings settings) {
        return geometrySliders$lambda$61(settings);
    }

    public static boolean clockBottomOffsetXEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$20(appearance);
    }

    /**
     * Writes value through spec.getWrite(). Despite the name, the body is the same as
     * writeSliderValue's.
     */
    public static Unit writeSliderDefault(SliderSpec spec, int value, SettingsRepository repository) {
        return SliderRow$lambda$1$0$0(spec, value, repository);
    }

    public static int trackAlphaTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$170(appearance);
    }

    public static boolean perfScaleEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$40(appearance);
    }

    /**
     * Builds the full table of 34 SliderSpec objects in a fixed order: six clock specs, glyph
     * scale, three readout specs, the two stroke specs with wifi scale between them, two value
     * specs, bolt scale and speed, dot scale, six type specs, three outside-signal specs, the
     * layout group's cap gap and five capsule specs, and a final track spec. New objects are
     * created on every call.
     */
    public static final List<SliderSpec> geometrySliders() {
        TrioZones.Part value = TrioZones.Part.VALUE;
        TrioZones.Part wifi = TrioZones.Part.WIFI;
        TrioZones.Part mobile = TrioZones.Part.MOBILE;
        TrioZones.Part type = TrioZones.Part.TYPE;
        TrioZones.Part bolt = TrioZones.Part.BOLT;
        TrioZones.Part clock = TrioZones.Part.CLOCK;
        GeometryGroup text = GeometryGroup.Text;
        // clockSize, valueSize and typeSize are the only specs that pass an object in the fifth
        // position where the rest pass null. All three use the literals 16 and 44 and the mask
        // 7168.
        SliderSpec clockSize = new SliderSpec(text, clock, 16, 44,
                new m11((byte) 9), new m11((byte) 12), new gx((byte) 5), new e11((byte) 11), new e11((byte) 21),
                new f11((byte) 1), 0, null, null, 7168, null);
        SliderSpec clockWeight = new SliderSpec(text, clock, 100, 900, null, new f11((byte) 10), new gx((byte) 17),
                new f11((byte) 29), new g11((byte) 10), new g11((byte) 12), 100, null, null, 6160, null);
        // The two clock offset specs use -50 and 50 with suffix "dp", the only negative literals
        // among the clock specs. The row gap uses 0 and 16, and the lunar gap uses 0 and 30.
        SliderSpec clockTopOffsetX = new SliderSpec(text, clock, -50, 50, null, new g11((byte) 21), new gx((byte) 27),
                new k11((byte) 8), new k11((byte) 17), new k11((byte) 26), 0, "dp", null, 5136, null);
        SliderSpec clockBottomOffsetX = new SliderSpec(text, clock, -50, 50, null, new m11((byte) 5),
                new l11((byte) 6), new m11((byte) 10), new m11((byte) 11), new m11((byte) 13), 0, "dp", null, 5136,
                null);
        SliderSpec clockRowGap = new SliderSpec(text, clock, 0, 16, null, new m11((byte) 14), new l11((byte) 7),
                new m11((byte) 15), new m11((byte) 16), new m11((byte) 17), 0, "dp", null, 5136, null);
        SliderSpec clockLunarGap = new SliderSpec(text, clock, 0, 30, null, new m11((byte) 18), new gx((byte) 4),
                new e11((byte) 0), new e11((byte) 1), new e11((byte) 2), 0, "dp", null, 5136, null);
        GeometryGroup scale = GeometryGroup.Scale;
        // glyphScale, perfScale, perfWeight and perfLineGap pass null where the clock specs pass a
        // zone part. The three readout specs also pass readouts in the position where glyphScale
        // passes null.
        SliderSpec glyphScale = new SliderSpec(scale, null, 60, 100, null, new e11((byte) 3),
                new gx((byte) 6), new e11((byte) 4), new e11((byte) 5), new e11((byte) 6), 0, "%", null, 5136, null);
        TrioSettingsPart readouts = TrioSettingsPart.Readouts;
        SliderSpec perfScale = new SliderSpec(scale, null, 60, 150, null, new e11((byte) 8), new gx((byte) 7),
                new e11((byte) 9), new e11((byte) 10), new e11((byte) 12), 0, "%", readouts, 1040, null);
        SliderSpec perfWeight = new SliderSpec(scale, null, 100, 900, null, new e11((byte) 13), new gx((byte) 8),
                new e11((byte) 14), new e11((byte) 15), new e11((byte) 17), 100, null, readouts, 2064, null);
        SliderSpec perfLineGap = new SliderSpec(text, null, 0, 12, null, new e11((byte) 18), new gx((byte) 9),
                new e11((byte) 19), new e11((byte) 20), new e11((byte) 22), 0, "dp", readouts, 1040, null);
        GeometryGroup stroke = GeometryGroup.Stroke;
        TrioSettingsPart battery = TrioSettingsPart.Battery;
        // ringStroke and the final track spec pass battery in the position where the readout specs
        // pass readouts. Both use the mask 3088.
        SliderSpec ringStroke = new SliderSpec(stroke, null, 4, 16, null, new e11((byte) 23), new gx((byte) 10),
                new e11((byte) 24), new e11((byte) 26), new e11((byte) 27), 0, null, battery, 3088, null);
        SliderSpec wifiScale = new SliderSpec(scale, wifi, 60, 160, null, new e11((byte) 28), new gx((byte) 11),
                new e11((byte) 29), new f11((byte) 0), new f11((byte) 2), 0, "%", null, 5136, null);
        SliderSpec arcStroke = new SliderSpec(stroke, wifi, 3, 16, null, new f11((byte) 3), new gx((byte) 12),
                new f11((byte) 4), new f11((byte) 5), new f11((byte) 6), 0, null, null, 7184, null);
        // valueSize's 16 and 44 are the same literals as clockSize's. The cap helper valueSizeMax
        // can raise the ceiling to 56 for a ring appearance.
        SliderSpec valueSize = new SliderSpec(text, value, 16, 44, new f11((byte) 7), new f11((byte) 8),
                new gx((byte) 14), new f11((byte) 9), new f11((byte) 11), new f11((byte) 12), 0, null, null, 7168,
                null);
        SliderSpec valueWeight = new SliderSpec(text, value, 100, 900, null, new f11((byte) 14), new gx((byte) 15),
                new f11((byte) 15), new f11((byte) 16), new f11((byte) 17), 100, null, null, 6160, null);
        GeometryGroup typeGroup = GeometryGroup.Type;
        SliderSpec boltScale = new SliderSpec(typeGroup, bolt, 60, 160, null, new f11((byte) 18),
                new gx((byte) 16), new f11((byte) 19), new f11((byte) 20), new f11((byte) 22), 0, "%", null, 5136,
                null);
        // boltSpeed is the only spec that passes 10, the value of SPEED_STEP, where the weight
        // specs pass 100 and the rest pass 0.
        SliderSpec boltSpeed = new SliderSpec(typeGroup, bolt, 50, 200, null, new f11((byte) 23), new gx((byte) 18),
                new f11((byte) 24), new f11((byte) 25), new f11((byte) 26), 10, "%", null, 4112, null);
        SliderSpec dotScale = new SliderSpec(typeGroup, mobile, 50, 160, null, new f11((byte) 27),
                new gx((byte) 19), new f11((byte) 28), new g11((byte) 1), new g11((byte) 2), 0, "%", null, 5136, null);
        SliderSpec typeSize = new SliderSpec(typeGroup, type, 16, 44, new g11((byte) 3), new g11((byte) 4),
                new gx((byte) 20), new g11((byte) 5), new g11((byte) 6), new g11((byte) 7), 0, null, null, 7168, null);
        SliderSpec outTypeSize = new SliderSpec(typeGroup, type, 8, 26, null, new g11((byte) 8), new gx((byte) 21),
                new m11((byte) 19), new e11((byte) 7), new e11((byte) 16), 0, "dp", null, 5136, null);
        SliderSpec typeSuffixScale = new SliderSpec(typeGroup, type, 50, 100, null, new e11((byte) 25),
                new gx((byte) 13), new f11((byte) 13), new f11((byte) 21), new g11((byte) 0), 0, null, null, 7184,
                null);
        SliderSpec outTypeMarginLeft = new SliderSpec(typeGroup, type, 0, 16, null, new g11((byte) 9),
                new gx((byte) 22), new g11((byte) 13), new g11((byte) 14), new g11((byte) 15), 0, "dp", null, 5136,
                null);
        SliderSpec outTypeMarginRight = new SliderSpec(typeGroup, type, 0, 16, null, new g11((byte) 16),
                new gx((byte) 23), new g11((byte) 17), new g11((byte) 18), new g11((byte) 19), 0, "dp", null, 5136,
                null);
        SliderSpec typeWeight = new SliderSpec(typeGroup, type, 100, 900, null, new g11((byte) 20), new gx((byte) 24),
                new g11((byte) 22), new g11((byte) 23), new g11((byte) 24), 100, null, null, 6160, null);
        GeometryGroup outSignal = GeometryGroup.OutSignal;
        SliderSpec outSignalSize = new SliderSpec(outSignal, mobile, 6, 20, null, new g11((byte) 25),
                new gx((byte) 25), new g11((byte) 26), new g11((byte) 27), new g11((byte) 28), 0, "dp", null, 5136,
                null);
        SliderSpec outDotSize = new SliderSpec(outSignal, mobile, 40, 180, null, new g11((byte) 29),
                new gx((byte) 26), new k11((byte) 0), new k11((byte) 1), new k11((byte) 2), 0, "%", null, 5136, null);
        SliderSpec outSignalMargin = new SliderSpec(outSignal, mobile, 0, 16, null, new k11((byte) 3),
                new gx((byte) 28), new k11((byte) 4), new k11((byte) 5), new k11((byte) 6), 0, "dp", null, 5136, null);
        GeometryGroup layout = GeometryGroup.Layout;
        // capGap's 0 and 300 with suffix "%" form the widest positive span in the table. The
        // capsule nudges pass symmetric pairs (-24 and 24, -20 and 20), while capsuleLength uses
        // -30 and 60.
        SliderSpec capGap = new SliderSpec(layout, null, 0, 300, null, new k11((byte) 7),
                new gx((byte) 29), new k11((byte) 9), new k11((byte) 10), new k11((byte) 11), 0, "%", null, 5136, null);
        SliderSpec capsuleLength = new SliderSpec(layout, null, -30, 60, null, new k11((byte) 12), new l11((byte) 0),
                new k11((byte) 13), new k11((byte) 14), new k11((byte) 15), 0, null, null, 7184, null);
        SliderSpec capsuleLeftDx = new SliderSpec(layout, null, -24, 24, null, new k11((byte) 16), new l11((byte) 1),
                new k11((byte) 18), new k11((byte) 19), new k11((byte) 20), 0, null, null, 7184, null);
        SliderSpec capsuleLeftDy = new SliderSpec(layout, null, -20, 20, null, new k11((byte) 21), new l11((byte) 2),
                new k11((byte) 22), new k11((byte) 23), new k11((byte) 24), 0, null, null, 7184, null);
        SliderSpec capsuleRightDx = new SliderSpec(layout, null, -24, 24, null, new k11((byte) 25),
                new l11((byte) 3), new k11((byte) 27), new k11((byte) 28), new k11((byte) 29), 0, null, null, 7184,
                null);
        SliderSpec capsuleRightDy = new SliderSpec(layout, null, -20, 20, null, new m11((byte) 0), new l11((byte) 4),
                new m11((byte) 1), new m11((byte) 2), new m11((byte) 3), 0, null, null, 7184, null);
        GeometryGroup track = GeometryGroup.Track;
        // Both filters below iterate this list and append matches in the order they meet them, so
        // the positions here set the order of slider rows in each sheet.
        return v4.L(new SliderSpec[]{clockSize, clockWeight, clockTopOffsetX, clockBottomOffsetX, clockRowGap,
                clockLunarGap, glyphScale, perfScale, perfWeight, perfLineGap, ringStroke, wifiScale, arcStroke,
                valueSize, valueWeight, boltScale, boltSpeed, dotScale, typeSize, outTypeSize, typeSuffixScale,
                outTypeMarginLeft, outTypeMarginRight, typeWeight, outSignalSize, outDotSize, outSignalMargin, capGap,
                capsuleLength, capsuleLeftDx, capsuleLeftDy, capsuleRightDx, capsuleRightDy,
                new SliderSpec(track, null, 0, 255, null, new m11((byte) 4), new l11((byte) 5), new m11((byte) 6),
                new m11((byte) 7), new m11((byte) 8), 0, null, battery, 3088, null)});
    }

    /**
     * 50 for a capsule appearance and 44 otherwise. This is the body behind clockSizeMax.
     */
    private static final int geometrySliders$lambda$0(TrioAppearance appearance) {
        if (appearance.capsule) {
            return 50;
        }
        return 44;
    }

    private static final int geometrySliders$lambda$1(TrioSettings settings) {
        return settings.clockSize;
    }

    private static final boolean geometrySliders$lambda$10(TrioAppearance appearance) {
        return appearance.glyph;
    }

    private static final int geometrySliders$lambda$100(TrioAppearance appearance) {
        return R.string.out_type_size_title;
    }

    private static final int geometrySliders$lambda$101(TrioAppearance appearance) {
        return R.string.out_type_size_summary;
    }

    /**
     * Out-of-ring type size needs glyph and typeOutOfRing.
     */
    private static final boolean geometrySliders$lambda$102(TrioAppearance appearance) {
        return appearance.glyph && appearance.typeOutOfRing;
    }

    private static final int geometrySliders$lambda$103(TrioSettings settings) {
        return settings.typeSuffixScale;
    }

    private static final Unit geometrySliders$lambda$104(SettingsRepository repository, int value) {
        repository.setTypeSuffixScale(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$105(TrioAppearance appearance) {
        return R.string.type_suffix_scale_title;
    }

    private static final int geometrySliders$lambda$106(TrioAppearance appearance) {
        return R.string.type_suffix_scale_summary;
    }

    /**
     * Needs glyph and typeAnywhere(), so it holds for type placed inside or outside the ring,
     * going by the companion predicates.
     */
    private static final boolean geometrySliders$lambda$107(TrioAppearance appearance) {
        return appearance.glyph && appearance.typeAnywhere();
    }

    private static final int geometrySliders$lambda$108(TrioSettings settings) {
        return settings.outTypeMarginLeft;
    }

    private static final Unit geometrySliders$lambda$109(SettingsRepository repository, int value) {
        repository.setOutTypeMarginLeft(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$11(TrioSettings settings) {
        return settings.clockTopOffsetX;
    }

    private static final int geometrySliders$lambda$110(TrioAppearance appearance) {
        return R.string.out_type_margin_left_title;
    }

    private static final int geometrySliders$lambda$111(TrioAppearance appearance) {
        return R.string.out_type_margin_left_summary;
    }

    /**
     * Adds stackLabel == 0 to the glyph and typeOutOfRing pair. Any nonzero stackLabel hides the
     * left margin slider. Its right-margin twin below has the same test.
     */
    private static final boolean geometrySliders$lambda$112(TrioAppearance appearance) {
        return appearance.glyph && appearance.typeOutOfRing && appearance.stackLabel == 0;
    }

    private static final int geometrySliders$lambda$113(TrioSettings settings) {
        return settings.outTypeMarginRight;
    }

    private static final Unit geometrySliders$lambda$114(SettingsRepository repository, int value) {
        repository.setOutTypeMarginRight(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$115(TrioAppearance appearance) {
        return R.string.out_type_margin_right_title;
    }

    private static final int geometrySliders$lambda$116(TrioAppearance appearance) {
        return R.string.out_type_margin_right_summary;
    }

    private static final boolean geometrySliders$lambda$117(TrioAppearance appearance) {
        return appearance.glyph && appearance.typeOutOfRing && appearance.stackLabel == 0;
    }

    private static final int geometrySliders$lambda$118(TrioSettings settings) {
        return settings.typeWeight;
    }

    private static final Unit geometrySliders$lambda$119(SettingsRepository repository, int value) {
        repository.setTypeWeight(value);
        return Unit.INSTANCE;
    }

    private static final Unit geometrySliders$lambda$12(SettingsRepository repository, int value) {
        repository.setClockTopOffsetX(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$120(TrioAppearance appearance) {
        return R.string.type_weight_title;
    }

    private static final int geometrySliders$lambda$121(TrioAppearance appearance) {
        return R.string.type_weight_summary;
    }

    private static final boolean geometrySliders$lambda$122(TrioAppearance appearance) {
        return appearance.glyph && appearance.typeAnywhere();
    }

    private static final int geometrySliders$lambda$123(TrioSettings settings) {
        return settings.outSignalSize;
    }

    private static final Unit geometrySliders$lambda$124(SettingsRepository repository, int value) {
        repository.setOutSignalSize(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$125(TrioAppearance appearance) {
        return R.string.out_signal_size_title;
    }

    private static final int geometrySliders$lambda$126(TrioAppearance appearance) {
        return R.string.out_signal_size_summary;
    }

    /**
     * glyph plus stackedOut(). The outside dot size and outside signal margin predicates repeat
     * this exact test.
     */
    private static final boolean geometrySliders$lambda$127(TrioAppearance appearance) {
        return appearance.glyph && appearance.stackedOut();
    }

    private static final int geometrySliders$lambda$128(TrioSettings settings) {
        return settings.getOutDotSize();
    }

    private static final Unit geometrySliders$lambda$129(SettingsRepository repository, int value) {
        repository.setOutDotSize(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$13(TrioAppearance appearance) {
        return R.string.clock_top_offset_x_title;
    }

    private static final int geometrySliders$lambda$130(TrioAppearance appearance) {
        return R.string.out_dot_size_title;
    }

    private static final int geometrySliders$lambda$131(TrioAppearance appearance) {
        return R.string.out_dot_size_summary;
    }

    private static final boolean geometrySliders$lambda$132(TrioAppearance appearance) {
        return appearance.glyph && appearance.stackedOut();
    }

    private static final int geometrySliders$lambda$133(TrioSettings settings) {
        return settings.outSignalMargin;
    }

    private static final Unit geometrySliders$lambda$134(SettingsRepository repository, int value) {
        repository.setOutSignalMargin(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$135(TrioAppearance appearance) {
        return R.string.out_signal_margin_title;
    }

    private static final int geometrySliders$lambda$136(TrioAppearance appearance) {
        return R.string.out_signal_margin_summary;
    }

    private static final boolean geometrySliders$lambda$137(TrioAppearance appearance) {
        return appearance.glyph && appearance.stackedOut();
    }

    private static final int geometrySliders$lambda$138(TrioSettings settings) {
        return settings.capGap;
    }

    private static final Unit geometrySliders$lambda$139(SettingsRepository repository, int value) {
        repository.setCapGap(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$14(TrioAppearance appearance) {
        return R.string.clock_top_offset_x_summary;
    }

    private static final int geometrySliders$lambda$140(TrioAppearance appearance) {
        return R.string.cap_gap_title;
    }

    private static final int geometrySliders$lambda$141(TrioAppearance appearance) {
        return R.string.cap_gap_summary;
    }

    /**
     * glyph plus capsule. This pair gates cap gap, capsule length and all four capsule nudges.
     */
    private static final boolean geometrySliders$lambda$142(TrioAppearance appearance) {
        return appearance.glyph && appearance.capsule;
    }

    private static final int geometrySliders$lambda$143(TrioSettings settings) {
        return settings.capsuleLength;
    }

    private static final Unit geometrySliders$lambda$144(SettingsRepository repository, int value) {
        repository.setCapsuleLength(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$145(TrioAppearance appearance) {
        return R.string.capsule_length_title;
    }

    private static final int geometrySliders$lambda$146(TrioAppearance appearance) {
        return R.string.capsule_length_summary;
    }

    private static final boolean geometrySliders$lambda$147(TrioAppearance appearance) {
        return appearance.glyph && appearance.capsule;
    }

    private static final int geometrySliders$lambda$148(TrioSettings settings) {
        return settings.capsuleLeftDx;
    }

    private static final Unit geometrySliders$lambda$149(SettingsRepository repository, int value) {
        repository.setCapsuleLeftDx(value);
        return Unit.INSTANCE;
    }

    private static final boolean geometrySliders$lambda$15(TrioAppearance appearance) {
        return appearance.glyph;
    }

    private static final int geometrySliders$lambda$150(TrioAppearance appearance) {
        return R.string.capsule_nudge_left_dx_title;
    }

    private static final int geometrySliders$lambda$151(TrioAppearance appearance) {
        return R.string.capsule_nudge_left_dx_summary;
    }

    private static final boolean geometrySliders$lambda$152(TrioAppearance appearance) {
        return appearance.glyph && appearance.capsule;
    }

    private static final int geometrySliders$lambda$153(TrioSettings settings) {
        return settings.capsuleLeftDy;
    }

    private static final Unit geometrySliders$lambda$154(SettingsRepository repository, int value) {
        repository.setCapsuleLeftDy(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$155(TrioAppearance appearance) {
        return R.string.capsule_nudge_left_dy_title;
    }

    private static final int geometrySliders$lambda$156(TrioAppearance appearance) {
        return R.string.capsule_nudge_left_dy_summary;
    }

    private static final boolean geometrySliders$lambda$157(TrioAppearance appearance) {
        return appearance.glyph && appearance.capsule;
    }

    private static final int geometrySliders$lambda$158(TrioSettings settings) {
        return settings.capsuleRightDx;
    }

    private static final Unit geometrySliders$lambda$159(SettingsRepository repository, int value) {
        repository.setCapsuleRightDx(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$16(TrioSettings settings) {
        return settings.clockBottomOffsetX;
    }

    private static final int geometrySliders$lambda$160(TrioAppearance appearance) {
        return R.string.capsule_nudge_right_dx_title;
    }

    private static final int geometrySliders$lambda$161(TrioAppearance appearance) {
        return R.string.capsule_nudge_right_dx_summary;
    }

    private static final boolean geometrySliders$lambda$162(TrioAppearance appearance) {
        return appearance.glyph && appearance.capsule;
    }

    private static final int geometrySliders$lambda$163(TrioSettings settings) {
        return settings.capsuleRightDy;
    }

    private static final Unit geometrySliders$lambda$164(SettingsRepository repository, int value) {
        repository.setCapsuleRightDy(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$165(TrioAppearance appearance) {
        return R.string.capsule_nudge_right_dy_title;
    }

    private static final int geometrySliders$lambda$166(TrioAppearance appearance) {
        return R.string.capsule_nudge_right_dy_summary;
    }

    private static final boolean geometrySliders$lambda$167(TrioAppearance appearance) {
        return appearance.glyph && appearance.capsule;
    }

    private static final int geometrySliders$lambda$168(TrioSettings settings) {
        return settings.trackAlpha;
    }

    private static final Unit geometrySliders$lambda$169(SettingsRepository repository, int value) {
        repository.setTrackAlpha(value);
        return Unit.INSTANCE;
    }

    private static final Unit geometrySliders$lambda$17(SettingsRepository repository, int value) {
        repository.setClockBottomOffsetX(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$170(TrioAppearance appearance) {
        return R.string.track_alpha_title;
    }

    private static final int geometrySliders$lambda$171(TrioAppearance appearance) {
        return R.string.track_alpha_summary;
    }

    private static final boolean geometrySliders$lambda$172(TrioAppearance appearance) {
        return appearance.glyph;
    }

    private static final int geometrySliders$lambda$18(TrioAppearance appearance) {
        return R.string.clock_bottom_offset_x_title;
    }

    private static final int geometrySliders$lambda$19(TrioAppearance appearance) {
        return R.string.clock_bottom_offset_x_summary;
    }

    private static final Unit geometrySliders$lambda$2(SettingsRepository repository, int value) {
        repository.setClockSize(value);
        return Unit.INSTANCE;
    }

    private static final boolean geometrySliders$lambda$20(TrioAppearance appearance) {
        return appearance.glyph;
    }

    private static final int geometrySliders$lambda$21(TrioSettings settings) {
        return settings.clockRowGap;
    }

    private static final Unit geometrySliders$lambda$22(SettingsRepository repository, int value) {
        repository.setClockRowGap(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$23(TrioAppearance appearance) {
        return R.string.clock_row_gap_title;
    }

    private static final int geometrySliders$lambda$24(TrioAppearance appearance) {
        return R.string.clock_row_gap_summary;
    }

    private static final boolean geometrySliders$lambda$25(TrioAppearance appearance) {
        return appearance.glyph;
    }

    private static final int geometrySliders$lambda$26(TrioSettings settings) {
        return settings.clockLunarGap;
    }

    private static final Unit geometrySliders$lambda$27(SettingsRepository repository, int value) {
        repository.setClockLunarGap(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$28(TrioAppearance appearance) {
        return R.string.clock_lunar_gap_title;
    }

    private static final int geometrySliders$lambda$29(TrioAppearance appearance) {
        return R.string.clock_lunar_gap_summary;
    }

    private static final int geometrySliders$lambda$3(TrioAppearance appearance) {
        return R.string.clock_size_title;
    }

    /**
     * Unlike the other clock predicates, the lunar gap also needs appearance.clockLunar.
     */
    private static final boolean geometrySliders$lambda$30(TrioAppearance appearance) {
        return appearance.glyph && appearance.clockLunar;
    }

    private static final int geometrySliders$lambda$31(TrioSettings settings) {
        return settings.glyphScale;
    }

    private static final Unit geometrySliders$lambda$32(SettingsRepository repository, int value) {
        repository.setGlyphScale(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$33(TrioAppearance appearance) {
        return R.string.glyph_scale_title;
    }

    private static final int geometrySliders$lambda$34(TrioAppearance appearance) {
        return R.string.glyph_scale_summary;
    }

    private static final boolean geometrySliders$lambda$35(TrioAppearance appearance) {
        return appearance.glyph;
    }

    private static final int geometrySliders$lambda$36(TrioSettings settings) {
        return settings.perfScale;
    }

    private static final Unit geometrySliders$lambda$37(SettingsRepository repository, int value) {
        repository.setPerfScale(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$38(TrioAppearance appearance) {
        return R.string.perf_scale_title;
    }

    private static final int geometrySliders$lambda$39(TrioAppearance appearance) {
        return R.string.perf_scale_summary;
    }

    private static final int geometrySliders$lambda$4(TrioAppearance appearance) {
        return R.string.clock_size_summary;
    }

    /**
     * glyph plus perfPairShown(). This test is shared by the three readout geometry predicates.
     */
    private static final boolean geometrySliders$lambda$40(TrioAppearance appearance) {
        return appearance.glyph && appearance.perfPairShown();
    }

    private static final int geometrySliders$lambda$41(TrioSettings settings) {
        return settings.perfWeight;
    }

    private static final Unit geometrySliders$lambda$42(SettingsRepository repository, int value) {
        repository.setPerfWeight(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$43(TrioAppearance appearance) {
        return R.string.perf_weight_title;
    }

    private static final int geometrySliders$lambda$44(TrioAppearance appearance) {
        return R.string.perf_weight_summary;
    }

    private static final boolean geometrySliders$lambda$45(TrioAppearance appearance) {
        return appearance.glyph && appearance.perfPairShown();
    }

    private static final int geometrySliders$lambda$46(TrioSettings settings) {
        return settings.perfLineGap;
    }

    private static final Unit geometrySliders$lambda$47(SettingsRepository repository, int value) {
        repository.setPerfLineGap(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$48(TrioAppearance appearance) {
        return R.string.perf_line_gap_title;
    }

    private static final int geometrySliders$lambda$49(TrioAppearance appearance) {
        return R.string.perf_line_gap_summary;
    }

    private static final boolean geometrySliders$lambda$5(TrioAppearance appearance) {
        return appearance.glyph;
    }

    private static final boolean geometrySliders$lambda$50(TrioAppearance appearance) {
        return appearance.glyph && appearance.perfPairShown();
    }

    private static final int geometrySliders$lambda$51(TrioSettings settings) {
        return settings.ringStroke;
    }

    private static final Unit geometrySliders$lambda$52(SettingsRepository repository, int value) {
        repository.setRingStroke(value);
        return Unit.INSTANCE;
    }

    /**
     * A rect appearance gets R.string.stroke_title_rect, and any other gets R.string.stroke_title.
     */
    private static final int geometrySliders$lambda$53(TrioAppearance appearance) {
        if (appearance.rect) {
            return R.string.stroke_title_rect;
        }
        return R.string.stroke_title;
    }

    /**
     * Switches on appearance.rect in the same way as the stroke title, so the title and summary
     * stay paired.
     */
    private static final int geometrySliders$lambda$54(TrioAppearance appearance) {
        if (appearance.rect) {
            return R.string.stroke_summary_rect;
        }
        return R.string.stroke_summary;
    }

    private static final boolean geometrySliders$lambda$55(TrioAppearance appearance) {
        return appearance.glyph;
    }

    private static final int geometrySliders$lambda$56(TrioSettings settings) {
        return settings.wifiScale;
    }

    private static final Unit geometrySliders$lambda$57(SettingsRepository repository, int value) {
        repository.setWifiScale(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$58(TrioAppearance appearance) {
        return R.string.wifi_scale_title;
    }

    private static final int geometrySliders$lambda$59(TrioAppearance appearance) {
        return R.string.wifi_scale_summary;
    }

    private static final int geometrySliders$lambda$6(TrioSettings settings) {
        return settings.clockWeight;
    }

    private static final boolean geometrySliders$lambda$60(TrioAppearance appearance) {
        return appearance.glyph;
    }

    private static final int geometrySliders$lambda$61(TrioSettings settings) {
        return settings.arcStroke;
    }

    private static final Unit geometrySliders$lambda$62(SettingsRepository repository, int value) {
        repository.setArcStroke(value);
        return Unit.INSTANCE;
    }

    /**
     * The arc title ignores appearance, while the arc summary below switches on rect.
     */
    private static final int geometrySliders$lambda$63(TrioAppearance appearance) {
        return R.string.arc_stroke_title;
    }

    private static final int geometrySliders$lambda$64(TrioAppearance appearance) {
        if (appearance.rect) {
            return R.string.arc_stroke_summary_rect;
        }
        return R.string.arc_stroke_summary;
    }

    private static final boolean geometrySliders$lambda$65(TrioAppearance appearance) {
        return appearance.glyph;
    }

    /**
     * Ring is tested first, then capsule, with 44 as the fallback. For example, a ring-and-capsule
     * appearance gets 56, a capsule alone 50, and neither 44.
     */
    private static final int geometrySliders$lambda$66(TrioAppearance appearance) {
        if (appearance.ring) {
            return 56;
        }
        if (appearance.capsule) {
            return 50;
        }
        return 44;
    }

    private static final int geometrySliders$lambda$67(TrioSettings settings) {
        return settings.valueSize;
    }

    private static final Unit geometrySliders$lambda$68(SettingsRepository repository, int value) {
        repository.setValueSize(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$69(TrioAppearance appearance) {
        return R.string.value_size_title;
    }

    private static final Unit geometrySliders$lambda$7(SettingsRepository repository, int value) {
        repository.setClockWeight(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$70(TrioAppearance appearance) {
        return R.string.value_size_summary;
    }

    private static final boolean geometrySliders$lambda$71(TrioAppearance appearance) {
        return appearance.glyph;
    }

    private static final int geometrySliders$lambda$72(TrioSettings settings) {
        return settings.valueWeight;
    }

    private static final Unit geometrySliders$lambda$73(SettingsRepository repository, int value) {
        repository.setValueWeight(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$74(TrioAppearance appearance) {
        return R.string.value_weight_title;
    }

    private static final int geometrySliders$lambda$75(TrioAppearance appearance) {
        return R.string.value_weight_summary;
    }

    /**
     * Needs glyph and appearance.value. The value size predicate above needs glyph only.
     */
    private static final boolean geometrySliders$lambda$76(TrioAppearance appearance) {
        return appearance.glyph && appearance.value;
    }

    private static final int geometrySliders$lambda$77(TrioSettings settings) {
        return settings.boltScale;
    }

    private static final Unit geometrySliders$lambda$78(SettingsRepository repository, int value) {
        repository.setBoltScale(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$79(TrioAppearance appearance) {
        return R.string.bolt_scale_title;
    }

    private static final int geometrySliders$lambda$8(TrioAppearance appearance) {
        return R.string.clock_weight_title;
    }

    private static final int geometrySliders$lambda$80(TrioAppearance appearance) {
        return R.string.bolt_scale_summary;
    }

    /**
     * glyph plus boltWanted. The bolt speed predicate tests boltAnimates() instead.
     */
    private static final boolean geometrySliders$lambda$81(TrioAppearance appearance) {
        return appearance.glyph && appearance.boltWanted;
    }

    private static final int geometrySliders$lambda$82(TrioSettings settings) {
        return settings.boltSpeed;
    }

    private static final Unit geometrySliders$lambda$83(SettingsRepository repository, int value) {
        repository.setBoltSpeed(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$84(TrioAppearance appearance) {
        return R.string.bolt_speed_title;
    }

    private static final int geometrySliders$lambda$85(TrioAppearance appearance) {
        return R.string.bolt_speed_summary;
    }

    /**
     * Needs glyph and boltAnimates(), so the speed slider can stay hidden while the scale slider
     * is visible.
     */
    private static final boolean geometrySliders$lambda$86(TrioAppearance appearance) {
        return appearance.glyph && appearance.boltAnimates();
    }

    private static final int geometrySliders$lambda$87(TrioSettings settings) {
        return settings.dotScale;
    }

    private static final Unit geometrySliders$lambda$88(SettingsRepository repository, int value) {
        repository.setDotScale(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$89(TrioAppearance appearance) {
        return R.string.dot_scale_title;
    }

    private static final int geometrySliders$lambda$9(TrioAppearance appearance) {
        return R.string.clock_weight_summary;
    }

    private static final int geometrySliders$lambda$90(TrioAppearance appearance) {
        return R.string.dot_scale_summary;
    }

    /**
     * Needs glyph and ring. dotScale is the only spec here whose predicate tests ring.
     */
    private static final boolean geometrySliders$lambda$91(TrioAppearance appearance) {
        return appearance.glyph && appearance.ring;
    }

    /**
     * 50 for capsule and 44 otherwise, with the same shape as clockSizeMax. Ring does not raise
     * it, unlike valueSizeMax.
     */
    private static final int geometrySliders$lambda$92(TrioAppearance appearance) {
        if (appearance.capsule) {
            return 50;
        }
        return 44;
    }

    private static final int geometrySliders$lambda$93(TrioSettings settings) {
        return settings.typeSize;
    }

    private static final Unit geometrySliders$lambda$94(SettingsRepository repository, int value) {
        repository.setTypeSize(value);
        return Unit.INSTANCE;
    }

    private static final int geometrySliders$lambda$95(TrioAppearance appearance) {
        return R.string.type_size_title;
    }

    private static final int geometrySliders$lambda$96(TrioAppearance appearance) {
        return R.string.type_size_summary;
    }

    /**
     * glyph plus typeInRing. The out-of-ring size predicate tests typeOutOfRing instead.
     */
    private static final boolean geometrySliders$lambda$97(TrioAppearance appearance) {
        return appearance.glyph && appearance.typeInRing;
    }

    private static final int geometrySliders$lambda$98(TrioSettings settings) {
        return settings.outTypeSize;
    }

    private static final Unit geometrySliders$lambda$99(SettingsRepository repository, int value) {
        repository.setOutTypeSize(value);
        return Unit.INSTANCE;
    }

    public static int glyphScaleTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$33(appearance);
    }

    public static boolean ringStrokeEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$55(appearance);
    }

    public static int readTrackAlpha(TrioSettings settings) {
        return geometrySliders$lambda$168(settings);
    }

    public static int boltSpeedSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$85(appearance);
    }

    public static int outDotSizeSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$131(appearance);
    }

    public static Unit writeTypeWeight(int value, SettingsRepository repository) {
        return geometrySliders$lambda$119(repository, value);
    }

    public static int readCapsuleLeftDx(TrioSettings settings) {
        return geometrySliders$lambda$148(settings);
    }

    public static boolean clockWeightEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$10(appearance);
    }

    public static int typeSuffixScaleTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$105(appearance);
    }

    public static int outSignalMarginTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$135(appearance);
    }

    public static boolean capsuleLeftDxEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$152(appearance);
    }

    public static Unit writeCapsuleRightDx(int value, SettingsRepository repository) {
        return geometrySliders$lambda$159(repository, value);
    }

    /**
     * Forwards to the dispatcher that wraps value in a q3 tagged 16 for onEdit.
     */
    public static Unit dispatchTempThreshold(Function1 onEdit, int value) {
        return PartSettingsSheet$lambda$1$0$0$0$4$0(onEdit, value);
    }

    /**
     * Forwards to the dispatcher that sends spec and value to onEdit in an h11 tagged 1.
     */
    public static Unit dispatchSliderValue(Function1 onEdit, SliderSpec spec, int value) {
        return SliderRow$lambda$0$0(onEdit, spec, value);
    }

    public static int readPerfLineGap(TrioSettings settings) {
        return geometrySliders$lambda$46(settings);
    }

    public static int readWifiScale(TrioSettings settings) {
        return geometrySliders$lambda$56(settings);
    }

    public static int readRingStroke(TrioSettings settings) {
        return geometrySliders$lambda$51(settings);
    }

    public static Unit writeClockRowGap(int value, SettingsRepository repository) {
        return geometrySliders$lambda$22(repository, value);
    }

    public static int valueWeightTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$74(appearance);
    }

    public static Unit writeClockLunarGap(int value, SettingsRepository repository) {
        return geometrySliders$lambda$27(repository, value);
    }

    public static Unit writeTrackAlpha(int value, SettingsRepository repository) {
        return geometrySliders$lambda$169(repository, value);
    }

    public static int perfScaleSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$39(appearance);
    }

    /**
     * Depends on glyph alone.
     */
    public static boolean glyphScaleEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$35(appearance);
    }

    public static boolean wifiScaleEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$60(appearance);
    }

    public static Unit writeCapsuleLeftDx(int value, SettingsRepository repository) {
        return geometrySliders$lambda$149(repository, value);
    }

    public static boolean arcStrokeEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$65(appearance);
    }

    /**
     * Same glyph-and-capsule test as the other capsule layout predicates.
     */
    public static boolean capGapEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$142(appearance);
    }

    public static int boltScaleSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$80(appearance);
    }

    public static Unit writeClockBottomOffsetX(int value, SettingsRepository repository) {
        return geometrySliders$lambda$17(repository, value);
    }

    public static Unit writeOutDotSize(int value, SettingsRepository repository) {
        return geometrySliders$lambda$129(repository, value);
    }

    public static int perfWeightTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$43(appearance);
    }

    public static int clockLunarGapTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$28(appearance);
    }

    public static boolean outSignalMarginEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$137(appearance);
    }

    public static int readClockTopOffsetX(TrioSettings settings) {
        return geometrySliders$lambda$11(settings);
    }

    public static int readClockLunarGap(TrioSettings settings) {
        return geometrySliders$lambda$26(settings);
    }

    /**
     * 50 when appearance.capsule is set and 44 otherwise.
     */
    public static int typeSizeMax(TrioAppearance appearance) {
        return geometrySliders$lambda$92(appearance);
    }

    public static int capsuleRightDySummary(TrioAppearance appearance) {
        return geometrySliders$lambda$166(appearance);
    }

    public static int capsuleRightDyTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$165(appearance);
    }

    public static int capsuleRightDxTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$160(appearance);
    }

    public static int readOutTypeMarginLeft(TrioSettings settings) {
        return geometrySliders$lambda$108(settings);
    }

    public static Unit writeArcStroke(int value, SettingsRepository repository) {
        return geometrySliders$lambda$62(repository, value);
    }

    public static int capsuleRightDxSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$161(appearance);
    }

    /**
     * Stores enabled through repository.setRoleColors. This takes the repository directly, whereas
     * dispatchRoleColors goes through onEdit.
     */
    public static Unit applyRoleColors(boolean enabled, SettingsRepository repository) {
        return PartSettingsSheet$lambda$1$0$0$0$1$0$0(enabled, repository);
    }

    public static int trackAlphaSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$171(appearance);
    }

    /**
     * PartSettingsSheet handles Battery and Readouts before calling this method, so Battery's own
     * list never comes from here.
     */
    public static final List<RoleColor> roleColorsForPart(TrioZones.Part part) {
        // VALUE gets Low and Critical, BOLT gets Charging, and CLOCK gets the weekday, date and
        // lunar colors. Any other zone falls back to EmptyList.INSTANCE.
        switch (part) {
            case VALUE:
                return v4.L(new RoleColor[]{RoleColor.Low, RoleColor.Critical});
            case BOLT:
                return v4.K(RoleColor.Charging);
            case CLOCK:
                return v4.L(new RoleColor[]{RoleColor.ClockWeekday, RoleColor.ClockDate, RoleColor.ClockLunar});
            default:
                return EmptyList.INSTANCE;
        }
    }

    /**
     * Stores value through spec.getWrite() with no clamp to the spec's cap.
     */
    public static Unit writeSliderValue(SliderSpec spec, int value, SettingsRepository repository) {
        return SliderRow$lambda$0$0$0(spec, value, repository);
    }

    public static int outTypeMarginRightTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$115(appearance);
    }

    public static int capsuleLeftDxSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$151(appearance);
    }

    /**
     * glyph plus boltAnimates().
     */
    public static boolean boltSpeedEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$86(appearance);
    }

    /**
     * Chooses which specs a part's sheet lists. The result feeds both the slider loop and the
     * empty-state test in sheetBody.
     */
    public static final List<SliderSpec> slidersForEditor(TrioSettingsPart part) {
        switch (part) {
            case Appearance:
            case Battery:
            case Readouts:
                {
                    List<SliderSpec> all = geometrySliders();
                    ArrayList<SliderSpec> list = new ArrayList<>();
                    for (SliderSpec spec : all) {
                        // For Appearance, Battery and Readouts, a spec qualifies when getPart() is
                        // null and getEditorOwner() equals this part. Battery also takes every
                        // spec whose zone is VALUE, so a VALUE spec lands on Battery's sheet
                        // whatever its owner, but not on Appearance's or Readouts'.
                        if (spec.getPart() == null && spec.getEditorOwner() == part
                                || part == TrioSettingsPart.Battery && spec.getPart() == TrioZones.Part.VALUE) {
                            list.add(spec);
                        }
                    }
                    return list;
                }
            default:
                {
                    // Zone-based parts take every spec whose zone part matches. A part without a
                    // zone falls back to EmptyList.INSTANCE.
                    TrioZones.Part zone = part.getPart();
                    List<SliderSpec> list;
                    if (zone != null) {
                        list = slidersForPart(zone);
                    } else {
                        list = null;
                    }
                    return list == null ? EmptyList.INSTANCE : list;
                }
        }
    }

    /**
     * Keeps every spec whose getPart() is the same constant as part, in table order. A zone with
     * no specs yields an empty ArrayList rather than EmptyList.INSTANCE.
     */
    public static final List<SliderSpec> slidersForPart(TrioZones.Part part) {
        List<SliderSpec> all = geometrySliders();
        ArrayList<SliderSpec> list = new ArrayList<>();
        for (SliderSpec spec : all) {
            if (spec.getPart() == part) {
                list.add(spec);
            }
        }
        return list;
    }

    public static int readOutTypeMarginRight(TrioSettings settings) {
        return geometrySliders$lambda$113(settings);
    }

    public static int typeSizeTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$95(appearance);
    }

    public static int readTypeWeight(TrioSettings settings) {
        return geometrySliders$lambda$118(settings);
    }

    public static int clockWeightTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$8(appearance);
    }

    /**
     * Forwards to PartSettingsSheet$lambda$2, which re-enters PartSettingsSheet with bit 0 of
     * changed set and the original defaults.
     */
    public static Unit restartPartSettingsSheet(boolean visible, TrioSettingsPart part, TrioSettings settings,
            Function1 onEdit, Function1 onPickColor, Function0 onResetColors, Function0 onDismissRequest, Function0 onDismissed, Function2 header,
            TrioSettings savedSettings, int changed, int defaults, UiComposer composer, int force) {
        return PartSettingsSheet$lambda$2(visible, part, settings, onEdit, onPickColor, onResetColors,
                onDismissRequest, onDismissed, header, savedSettings, changed, defaults, composer, force);
    }

    public static int clockBottomOffsetXTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$18(appearance);
    }

    /**
     * Forwards to the predicate requiring glyph and ring.
     */
    public static boolean dotScaleEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$91(appearance);
    }

    public static int perfLineGapTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$48(appearance);
    }

    public static int clockRowGapTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$23(appearance);
    }

    /**
     * Same test as outTypeMarginLeftEnabled: glyph, typeOutOfRing and stackLabel == 0.
     */
    public static boolean outTypeMarginRightEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$117(appearance);
    }

    /**
     * Stores 20 through repository.setLowThreshold, the same value the low threshold reset path
     * targets.
     */
    public static Unit resetLowThreshold(SettingsRepository repository) {
        return PartSettingsSheet$lambda$1$0$0$0$3$0$0(repository);
    }

    public static int typeWeightTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$120(appearance);
    }

    public static int clockSizeSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$4(appearance);
    }

    public static int readTypeSuffixScale(TrioSettings settings) {
        return geometrySliders$lambda$103(settings);
    }

    public static int clockSizeTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$3(appearance);
    }

    public static Unit writeOutSignalMargin(int value, SettingsRepository repository) {
        return geometrySliders$lambda$134(repository, value);
    }

    public static Unit writeBoltScale(int value, SettingsRepository repository) {
        return geometrySliders$lambda$78(repository, value);
    }

    public static int capsuleLengthTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$145(appearance);
    }

    public static Unit writeOutTypeSize(int value, SettingsRepository repository) {
        return geometrySliders$lambda$99(repository, value);
    }

    public static int capGapTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$140(appearance);
    }

    public static int readCapGap(TrioSettings settings) {
        return geometrySliders$lambda$138(settings);
    }

    public static int perfScaleTitle(TrioAppearance appearance) {
        return geometrySliders$lambda$38(appearance);
    }

    public static int glyphScaleSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$34(appearance);
    }

    /**
     * Public entry for the body lambda that PartSettingsSheet$lambda$1 builds. The arguments pass
     * through unchanged to PartSettingsSheet$lambda$1$0.
     */
    public static Unit sheetBody(float maxHeight, float bottomInset, boolean compact, Function2 header, List controls,
            List sliders, List roleColors, TrioAppearance appearance, TrioSettingsPart part, Function1 onEdit,
            TrioSettings settings, Function0 onResetColors, TrioSettings savedSettings, Function1 onPickColor, UiComposer composer,
            int changed) {
        return PartSettingsSheet$lambda$1$0(maxHeight, bottomInset, compact, header, controls, sliders, roleColors,
                appearance, part, onEdit, settings, onResetColors, savedSettings, onPickColor, composer, changed);
    }

    public static boolean clockLunarGapEnabled(TrioAppearance appearance) {
        return geometrySliders$lambda$30(appearance);
    }

    /**
     * Forwards to the dispatcher that wraps value in a q3 tagged 15 for onEdit.
     */
    public static Unit dispatchLowThreshold(Function1 onEdit, int value) {
        return PartSettingsSheet$lambda$1$0$0$0$2$0(onEdit, value);
    }

    public static int outTypeMarginRightSummary(TrioAppearance appearance) {
        return geometrySliders$lambda$116(appearance);
    }

    /**
     * Stores value through repository.setBoltSpeed. The boltSpeed spec's literals are 50 and 200
     * with suffix "%".
     */
    public static Unit writeBoltSpeed(int value, SettingsRepository repository) {
        return geometrySliders$lambda$83(repository, value);
    }
}
