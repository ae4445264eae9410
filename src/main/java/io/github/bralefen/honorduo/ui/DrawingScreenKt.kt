/*
 * Builds the Layout tab's glyph editor as Compose UI. drawingTab adds one list item that runs
 * DrawingEditorCard. DrawingEditorCard keeps the editor's state in remembered MutableState<Any?>
 * holders: scene, hovered, active and pending zone, zone selection, selected part, role colour and
 * pending dismiss. It hands these holders to four sections: style and preview, zone priority
 * lists, parts outside the ring, and the part library. Handlers in those sections write the
 * holders or pass an edit to updateSettings. A non-null pending zone opens ZonePickerDialog, and a
 * non-null selected part opens the part sheet.
 */
@file:JvmName("DrawingScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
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
import io.github.bralefen.honorduo.render.TrioZones
import top.yukonga.miuix.kmp.basic.Card
import top.yukonga.miuix.kmp.theme.MiuixTheme
import unnamed.ComposableBlock
import unnamed.DialogButton
import unnamed.DialogTextButton
import unnamed.StateHolder
import unnamed.StatusDialog
import unnamed.UiComposer
import unnamed.accentButtonColors
import unnamed.LocalColors
import unnamed.ZoneTabSelect
import unnamed.bh1
import unnamed.bm
import unnamed.c
import unnamed.IndexingIterable
import unnamed.cm
import unnamed.da
import unnamed.BasicComponents
import unnamed.em
import unnamed.fe0
import unnamed.g70
import unnamed.gb
import unnamed.SemanticsModifiers
import unnamed.ge0
import unnamed.gi0
import unnamed.gr0
import unnamed.ChangedFlags
import unnamed.LazyListIntervalContent
import unnamed.hp
import unnamed.hp1
import unnamed.hq1
import unnamed.IconComposables
import unnamed.jc
import unnamed.jr0
import unnamed.k3
import androidx.compose.runtime.MutableState
import unnamed.lf
import unnamed.lk
import unnamed.m
import unnamed.m2
import unnamed.ThemeOptionsContent
import unnamed.RememberSlots
import unnamed.np1
import unnamed.RadioRowClick
import unnamed.oq
import unnamed.LazyRows
import unnamed.p61
import unnamed.SemanticsProperties
import unnamed.pk0
import unnamed.pp1
import unnamed.ps
import unnamed.pt
import unnamed.pz1
import unnamed.q3
import unnamed.q91
import unnamed.LocalTextStyles
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import unnamed.RadioRowStartAction
import unnamed.ss0
import unnamed.ss1
import unnamed.t3
import unnamed.RadioButtonLocation
import unnamed.LazyListInterval
import unnamed.BatteryTap
import unnamed.IteratorFactory
import unnamed.u61
import androidx.compose.ui.hapticfeedback.HapticFeedback
import unnamed.ThemeOptionKey
import unnamed.ZoneAssignmentSave
import unnamed.v4
import unnamed.RadioRowEndActions
import unnamed.vi0
import unnamed.vw0
import unnamed.ZoneAssign
import unnamed.y4
import unnamed.z9
import unnamed.Palette

// Style card content: style selector, scene selector, theme picker and the glyph preview.
private fun styleSection(
    settings: TrioSettings,
    enabled: Boolean,
    onMasterToggle: (Any?) -> Any?,
    updateSettings: (Any?) -> Any?,
    sceneState: MutableState<Any?>,
    themeSetting: ss0,
    onGlyphSelect: (Any?) -> Any?,
    appearance: TrioAppearance,
    signalStrength: Int,
    zoneSelectionState: MutableState<Any?>,
    hoveredZoneState: MutableState<Any?>,
    pendingZoneState: MutableState<Any?>,
    selectedPartState: MutableState<Any?>,
    scope: em,
    composer: UiComposer,
    changed: Int,
): Unit {
    // Draws the Style card content: style cards, scene chips, the preview theme row, the large
    // tappable preview and, when the glyph is off, a notice. The body runs only when impl.N gives
    // true, with impl.Q in the else branch. Its second argument is false exactly when changed
    // masked with 0x11 equals 16. For example, changed 0 gives 0 != 16, which is true, while
    // changed 16 gives false.
    val shouldRender = (changed and 0x11) != 16
    val impl = composer as g70
    if (impl.N(changed and 1, shouldRender)) {
        val scene = currentScene(sceneState)
        val updateChanged = impl.f(updateSettings)
        var onStyle = impl.K()
        val empty = RememberSlots.EMPTY
        // The style handler captures updateSettings and zoneSelectionState, but only
        // updateSettings is compared through impl.f. A new zoneSelectionState alone therefore
        // keeps the handler reused from impl.K, unless impl.K gives RememberSlots.EMPTY.
        if (updateChanged || onStyle === empty) {
            onStyle = c(updateSettings, zoneSelectionState, 12.toByte())
            impl.f0(onStyle)
        }
        val stable = TrioSettings.`$stable`
        // DrawingEditorCard passes isDark as enabled and its per-style settings lookup as
        // onMasterToggle. Here they become DrawingStyleSelector's outPreview and settingsForStyle,
        // so the cards' colours follow the preview theme.
        impl.compose { DrawingStyleSelector(settings, scene, enabled, onMasterToggle.typed(), (onStyle as (Any?) -> Any?).typed()) }

        val title = ps.U(R.string.drawing_state_title, impl)
        val typography = LocalTextStyles
        pt.f(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            (impl.j(typography) as pp1).j.value as np1, impl, 0, 0, 131070)

        // sceneState is the only input compared for the chip handler. The preview, the zone
        // editor's occupant lookup and the placement feedback all read this same holder, so a
        // scene pick changes all of them together.
        val sceneForSelector = currentScene(sceneState)
        val sceneChanged = impl.f(sceneState)
        var onSceneSelect = impl.K()
        if (sceneChanged || onSceneSelect === empty) {
            onSceneSelect = lk(sceneState, 5.toByte())
            impl.f0(onSceneSelect)
        }
        val base = gr0.a
        SceneSelector(sceneForSelector, (onSceneSelect as (Any?) -> Any?).typed(),
            fe0.L(bh1.b(base, 1.0f), 0.0f, 10.0f, 0.0f, 0.0f, 13), impl, 384, 0)

        // Theme picker row
        val themeModifier = fe0.L(bh1.b(base, 1.0f), 0.0f, 10.0f, 0.0f, 0.0f, 13)
        // themeSetting is previewTheme from DrawingEditorCard. There, intValue 1 forces a light
        // preview, 2 a dark one, and any other value follows the system theme.
        val themeArrangement = da(6.0f, z9(0.toByte()))
        val themeChanged = impl.f(themeSetting)
        var themeContent = impl.K()
        if (themeChanged || themeContent === empty) {
            themeContent = ThemeOptionsContent(themeSetting, 1.toByte())
            impl.f0(themeContent)
        }
        LazyRows.lazyRow(themeModifier, null, null, themeArrangement, null, null, false, null, themeContent as (Any?) -> Any?, impl, 24582, 494)

        // This handler and onBatteryTap below are checked only against RememberSlots.EMPTY, with
        // no input compared. Both take only state holders that DrawingEditorCard remembers without
        // keys.
        val sceneForGlyph = currentScene(sceneState)
        val hoveredZone = selectedZone(hoveredZoneState)
        var onZoneHover = impl.K()
        if (onZoneHover === empty) {
            onZoneHover = lk(hoveredZoneState, 6.toByte())
            impl.f0(onZoneHover)
        }
        // The tap handler is compared against appearance, sceneState and signalStrength, the
        // inputs needed to find a zone's occupant. pendingZoneState and selectedPartState are
        // captured but not compared.
        val tapChanged = impl.h(appearance) or impl.f(sceneState) or impl.d(signalStrength)
        var onZoneTap = impl.K()
        if (tapChanged || onZoneTap === empty) {
            onZoneTap = cm(appearance, signalStrength, sceneState, pendingZoneState, selectedPartState)
            impl.f0(onZoneTap)
        }
        var onBatteryTap = impl.K()
        if (onBatteryTap === empty) {
            onBatteryTap = BatteryTap(selectedPartState, 6.toByte())
            impl.f0(onBatteryTap)
        }
        // The glyph highlights hoveredZone. onGlyphSelect fills DrawingGlyph's onLongPress, and
        // DrawingEditorCard's onGlyphSelect makes the given zone the active one in the zone card.
        impl.compose { DrawingGlyph(settings, sceneForGlyph, enabled, hoveredZone, onZoneHover as (Any?) -> Any?, onGlyphSelect,
            onZoneTap as (Any?) -> Any?, onBatteryTap as () -> Any?,
            fe0.L(bh1.b(base, 1.0f), 0.0f, 14.0f, 0.0f, 0.0f, 13)) }

        // When appearance.glyph is false, a summary-coloured drawing_master_off line is added 10dp
        // below the preview. Otherwise nothing follows the preview.
        if (!appearance.glyph) {
            impl.V(475846035)
            val masterOff = ps.U(R.string.drawing_master_off, impl)
            val style = (impl.j(typography) as pp1).d()
            val color = (impl.j(LocalColors) as Palette).onSurfaceVariantSummaryValue()
            pt.f(masterOff, fe0.L(base, 0.0f, 10.0f, 0.0f, 0.0f, 13), color, 0L, null, null, 0L, null, 0L, 0,
                false, 0, 0, style, impl, 48, 0, 131064)
            impl.p(false)
        } else {
            impl.V(476142457)
            impl.p(false)
        }
    } else {
        impl.Q()
    }
    return Unit
}

/**
 * Clears the zone selection before sending the style edit. This way the zone card's placement
 * feedback no longer refers to a placement made under the previous style.
 */
internal fun onStyleSelected(updateSettings: (Any?) -> Any?, zoneSelectionState: MutableState<Any?>, style: Int): Unit {
    setZoneSelection(zoneSelectionState, null)
    updateSettings.invoke(q3(style, 11.toByte()))
    return Unit
}

/**
 * Persists the chosen style index. DrawingStyleSelector offers only 0 (ring) and 2 (capsule).
 */
internal fun saveStyle(style: Int, repository: SettingsRepository): Unit {
    repository.setTrioStyle(style)
    return Unit
}

/**
 * Stores the picked preview scene only. Nothing reaches the repository, so a scene changes what
 * the previews and zone lookups show, not the saved settings.
 */
internal fun onSceneSelected(sceneState: MutableState<Any?>, scene: PreviewScene): Unit {
    setCurrentScene(sceneState, scene)
    return Unit
}

// One item per theme option, keyed by its index.
internal fun themeOptions(themeSetting: ss0, listScope: pk0): Unit {
    // Labels in the order system, light, dark. This matches DrawingEditorCard, which reads
    // previewTheme.intValue 1 as light, 2 as dark and anything else as the system theme.
    val labels = v4.L(arrayOf(R.string.drawing_theme_system, R.string.drawing_theme_light,
        R.string.drawing_theme_dark))
    // Each label is paired with its position by the indexing wrapper. The list is materialised so
    // the key and content-type factories below share one snapshot.
    val options = IndexingIterable(IteratorFactory(labels, 5.toByte()), 0.toByte()).toList()
    val key = ThemeOptionKey(14.toByte())
    val contentType = DrawingEditorCardNullKey
    // The interval gets one item per label, so count is 3. Keys, content types and item content
    // are all built from the same options list.
    val count = options.size
    val keyFactory = DrawingEditorCardKey(key, options)
    val typeFactory = DrawingEditorCardContentType(contentType,
        options)
    val itemContent = DrawingEditorCardItemContent(options,
        themeSetting)
    val content = ComposableBlock(802480018, true, itemContent)
    (listScope as LazyListIntervalContent).intervals.addInterval(count, LazyListInterval(keyFactory, typeFactory, content))
    return Unit
}

/**
 * An option's key is its position, 0 to 2. It does not depend on the label text, so a translated
 * label keeps its item's key.
 */
internal fun themeOptionKey(option: IndexedValue<*>): Any? {
    return option.index
}

/**
 * Called with null as well as with a zone. DrawingGlyph passes whatever this holds to the view's
 * highlight.
 */
internal fun onZoneHovered(hoveredZoneState: MutableState<Any?>, zone: TrioZones.Zone?): Unit {
    setHoveredZone(hoveredZoneState, zone)
    return Unit
}

// An occupied zone opens its part; an empty one opens the zone picker.
internal fun onZoneTapped(
    appearance: TrioAppearance,
    signalStrength: Int,
    sceneState: MutableState<Any?>,
    pendingZoneState: MutableState<Any?>,
    selectedPartState: MutableState<Any?>,
    zone: TrioZones.Zone,
): Unit {
    // Asks TrioZones which part the tapped zone shows in the current scene's level, charging and
    // wifi state, with the fixed "5GA" text and signalStrength. The answer decides what the tap
    // opens.
    val part = TrioZones.occupant(zone, appearance, currentScene(sceneState).level,
        currentScene(sceneState).charging, currentScene(sceneState).wifiLevel, "5GA", signalStrength)
    // An empty zone sets pendingZone, which makes DrawingEditorCard show ZonePickerDialog for it.
    // An occupied zone selects its part, which opens that part's sheet.
    if (part == null) {
        setPendingZone(pendingZoneState, zone)
    } else {
        setSelectedPart(selectedPartState, TrioSettingsPart.of(part))
    }
    return Unit
}

/**
 * The battery opens the Battery sheet directly, with no zone lookup.
 */
internal fun onBatteryTapped(selectedPartState: MutableState<Any?>): Unit {
    setSelectedPart(selectedPartState, TrioSettingsPart.Battery)
    return Unit
}

// Zone card content: zone tabs, priority list of the active zone and placement feedback.
private fun zoneEditorSection(
    appearance: TrioAppearance,
    signalStrength: Int,
    activeZoneState: MutableState<Any?>,
    hoveredZoneState: MutableState<Any?>,
    sceneState: MutableState<Any?>,
    onMovePriority: (Any?, Any?, Any?) -> Any?,
    selectedPartState: MutableState<Any?>,
    zoneSelectionState: MutableState<Any?>,
    pendingZoneState: MutableState<Any?>,
    scope: em,
    composer: UiComposer,
    changed: Int,
): Unit {
    // Draws the zone card content: tabs for the zones, a notice when the signal sits outside the
    // ring, the active zone's priority rows, feedback for the last placement, and an add button.
    // It uses the same impl.N check as styleSection, so changed masked with 0x11 equal to 16 leads
    // to impl.Q instead.
    val shouldRender = (changed and 0x11) != 16
    val impl = composer as g70
    if (impl.N(changed and 1, shouldRender)) {
        // zonesFor ignores appearance and returns every Zone. The tabs are therefore TOP, CENTRE
        // and BOTTOM in enum order.
        val zones = zonesFor(appearance)
        impl.V(1116031516)
        val labels = ArrayList<String>(zones.size)
        for (zone in zones) {
            labels.add(ps.U(zoneLabelRes(zone), impl))
        }
        impl.p(false)
        // An active zone missing from zones gives indexOf -1, which is shown as the first tab
        // instead of being passed to the tab row.
        val indexOf = zones.indexOf(activeZone(activeZoneState))
        val selectedIndex = if (indexOf < 0) 0 else indexOf
        val zonesChanged = impl.h(zones)
        var onTabSelect = impl.K()
        val empty = RememberSlots.EMPTY
        if (zonesChanged || onTabSelect === empty) {
            onTabSelect = ZoneTabSelect(zones, activeZoneState, hoveredZoneState, 4.toByte())
            impl.f0(onTabSelect)
        }
        val base = gr0.a
        pz1.e(labels, selectedIndex, onTabSelect as (Any?) -> Any?, fe0.L(bh1.b(base, 1.0f), 0.0f, 0.0f, 0.0f, 12.0f, 7),
            null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, impl, 3072)

        // The encoded parts of the active zone, read by its ordinal, in priority order. Row 0 is
        // the first choice and each later row is a fallback.
        val ringCodes = appearance.ringZones[activeZone(activeZoneState).ordinal]
        if (appearance.signalOutOfRing) {
            impl.V(237862753)
            SignalOutOfRingNotice(impl, 0)
            impl.p(false)
        } else {
            impl.V(237915608)
            impl.p(false)
        }

        // The part the active zone shows right now in the chosen scene. The row holding this part
        // is the one marked as showing.
        val occupant = TrioZones.occupant(activeZone(activeZoneState), appearance,
            currentScene(sceneState).level, currentScene(sceneState).charging,
            currentScene(sceneState).wifiLevel, "5GA", signalStrength)

        val columnModifier = fe0.L(bh1.b(base, 1.0f), 0.0f, 2.0f, 0.0f, 0.0f, 13)
        val measurePolicy = bm.a(da(2.0f, z9(0.toByte())), m2.r, impl, 6)
        val hashCode = impl.T.hashCode()
        val locals = impl.l()
        val modifier = v4.O(impl, columnModifier)
        impl.Y()
        if (impl.S) {
            impl.k(gi0.W)
        } else {
            impl.i0()
        }
        hp1.l(impl, m2.A, measurePolicy)
        hp1.l(impl, m2.z, locals)
        hp1.l(impl, m2.B, hashCode)
        hp1.i(impl)
        hp1.l(impl, m2.y, modifier)

        // With no codes, only the drawing_priority_empty_summary text is shown, and the loop below
        // draws no rows.
        if (ringCodes.isEmpty()) {
            impl.V(500081315)
            val summary = ps.U(R.string.drawing_priority_empty_summary, impl)
            val style = (impl.j(LocalTextStyles) as pp1).d()
            val color = (impl.j(LocalColors) as Palette).onSurfaceVariantSummaryValue()
            pt.f(summary, fe0.J(base, 18.0f, 14.0f), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                impl, 48, 0, 131064)
            impl.p(false)
        } else {
            impl.V(500436482)
            impl.p(false)
        }

        impl.V(-260950038)
        var index = 0
        // index counts every code, including ones decodePart rejects. A row's number and the from
        // index given to onMovePriority are therefore positions in ringCodes, not among drawn
        // rows. For example, codes [a, undecodable, c] draw rows 0 and 2 with lastIndex 2.
        for (code in ringCodes) {
            val nextIndex = index + 1
            val part = TrioZones.decodePart(code)
            if (part != null) {
                // lastIndex comes from the full code list, so the down arrow is disabled only on
                // the final code's row.
                val lastIndex = ringCodes.size - 1
                val isOccupant = part == occupant
                val moveChanged = impl.f(onMovePriority)
                var onMove = impl.K()
                if (moveChanged || onMove === empty) {
                    onMove = y4(onMovePriority, activeZoneState, 4.toByte())
                    impl.f0(onMove)
                }
                // rowIndex is a new val on each pass. The remove lambda captures it rather than
                // the var index, which would be read at call time and give the value after the
                // loop.
                val rowIndex = index
                // The remove handler is compared against onMovePriority and rowIndex. When a row's
                // position changes, its handler is built again with the new index.
                val topChanged = impl.f(onMovePriority) or impl.d(rowIndex)
                var onToTop = impl.K()
                if (topChanged || onToTop === empty) {
                    onToTop = { onPriorityToTop(onMovePriority, rowIndex, activeZoneState) }
                    impl.f0(onToTop)
                }
                val partChanged = impl.d(part.ordinal)
                var onEdit = impl.K()
                if (partChanged || onEdit === empty) {
                    onEdit = t3(part, selectedPartState, 8.toByte())
                    impl.f0(onEdit)
                }
                // Each row gets its part, lastIndex, whether it is showing now, the move handler,
                // the remove handler as onRemove, and an edit handler.
                PriorityPreferenceRow(rowIndex, part, lastIndex, isOccupant, (onMove as (Any?, Any?) -> Any?).typed(), (onToTop as () -> Any?).typed(),
                    (onEdit as () -> Any?).typed(), impl, 0)
            }
            index = nextIndex
        }
        impl.p(false)
        impl.p(true)

        // zoneSelection holds the zone and part of the last placement made through the picker, and
        // DrawingScreenContent explains it when they differ from what is shown. A style change
        // clears it.
        val selection = zoneSelection(zoneSelectionState)
        if (selection == null) {
            impl.V(239485137)
            impl.p(false)
        } else {
            impl.V(239485138)
            DrawingScreenContent(selection, appearance, currentScene(sceneState), signalStrength, 0, 0).invoke(impl, 0)
            impl.p(false)
        }

        var onAssign = impl.K()
        if (onAssign === empty) {
            onAssign = ZoneAssign(activeZoneState, pendingZoneState, 1.toByte())
            impl.f0(onAssign)
        }
        // The add button below the rows. Its handler receives activeZoneState and
        // pendingZoneState, and its label is DrawingScreenLambdas' priority-add block.
        v4.g(onAssign as () -> Any?, fe0.L(bh1.b(base, 1.0f), 0.0f, 8.0f, 0.0f, 0.0f, 13), false, 0.0f, 0.0f, 0.0f,
            null, null, null, DrawingScreenLambdas.INSTANCE.getPriorityAddLambda(),
            impl, 54, 1020)
    } else {
        impl.Q()
    }
    return Unit
}

/**
 * index comes from the tab row and must be a valid position in zones. Clearing the hover drops any
 * highlight left on the preview when the tab changes.
 */
internal fun onZoneTabSelected(zones: List<TrioZones.Zone>, activeZoneState: MutableState<Any?>, hoveredZoneState: MutableState<Any?>,
    index: Int): Unit {
    setActiveZone(activeZoneState, zones[index])
    setHoveredZone(hoveredZoneState, null)
    return Unit
}

/**
 * Puts the active zone in front of the row's from index and delta. DrawingEditorCard's
 * onMovePriority treats delta 0 as removal and -1 or 1 as a move.
 */
internal fun onPriorityMoved(onMovePriority: (Any?, Any?, Any?) -> Any?, activeZoneState: MutableState<Any?>, from: Int, to: Int): Unit {
    onMovePriority.invoke(activeZone(activeZoneState), from, to)
    return Unit
}

private fun onPriorityToTop(onMovePriority: (Any?, Any?, Any?) -> Any?, index: Int, activeZoneState: MutableState<Any?>): Unit {
    // The row's remove button: a delta of 0, which onMovePriority takes as removing the row's part
    // from the active zone, e.g. row 3 gives (zone, 3, 0).
    onMovePriority.invoke(activeZone(activeZoneState), index, 0)
    return Unit
}

/**
 * When TrioSettingsPart.of gives null, the selection is left as it is and no sheet opens.
 */
internal fun onPriorityEdit(part: TrioZones.Part, selectedPartState: MutableState<Any?>): Unit {
    val settingsPart = TrioSettingsPart.of(part)
    if (settingsPart != null) {
        setSelectedPart(selectedPartState, settingsPart)
    }
    return Unit
}

/**
 * Opens the zone picker for the zone currently shown in the tabs. This uses the same state that an
 * empty zone's tap sets.
 */
internal fun onAssignZone(activeZoneState: MutableState<Any?>, pendingZoneState: MutableState<Any?>): Unit {
    setPendingZone(pendingZoneState, activeZone(activeZoneState))
    return Unit
}

// Outside-parts card content.
private fun outsidePartsSection(
    settings: TrioSettings,
    enabled: Boolean,
    updateSettings: (Any?) -> Any?,
    sceneState: MutableState<Any?>,
    selectedPartState: MutableState<Any?>,
    scope: em,
    composer: UiComposer,
    changed: Int,
): Unit {
    // Draws the outside-parts card with the same impl.N check as the other sections.
    // DrawingEditorCard passes isDark as enabled, and it arrives as DrawingOutsideParts' isDark.
    val shouldRender = (changed and 0x11) != 16
    val impl = composer as g70
    if (impl.N(changed and 1, shouldRender)) {
        val scene = currentScene(sceneState)
        // The part handler takes only selectedPartState and is compared against no input. The
        // order handler below is rebuilt when impl.f reports for updateSettings.
        var onPartSelect = impl.K()
        val empty = RememberSlots.EMPTY
        if (onPartSelect === empty) {
            onPartSelect = lk(selectedPartState, 4.toByte())
            impl.f0(onPartSelect)
        }
        val updateChanged = impl.f(updateSettings)
        var onOrderChange = impl.K()
        if (updateChanged || onOrderChange === empty) {
            onOrderChange = oq(updateSettings, 2.toByte())
            impl.f0(onOrderChange)
        }
        impl.compose { DrawingOutsideParts(settings, scene, enabled, (onPartSelect as (Any?) -> Any?).typed(), (onOrderChange as (Any?) -> Any?).typed()) }
    } else {
        impl.Q()
    }
    return Unit
}

/**
 * Makes the tapped outside part the selected one, which opens its sheet in DrawingEditorCard.
 */
internal fun onOutsidePartSelected(selectedPartState: MutableState<Any?>, part: TrioSettingsPart): Unit {
    setSelectedPart(selectedPartState, part)
    return Unit
}

/**
 * Sends the reordered array as an edit through updateSettings. DrawingOutsideParts builds it as a
 * copy, so settings.outOrder itself is not changed here.
 */
internal fun onOutOrderChanged(updateSettings: (Any?) -> Any?, outOrder: IntArray): Unit {
    updateSettings.invoke(m(outOrder, 16.toByte()))
    return Unit
}

/**
 * Persists the whole order array in one repository call.
 */
internal fun saveOutOrder(outOrder: IntArray, repository: SettingsRepository): Unit {
    repository.setOutOrder(outOrder)
    return Unit
}

private fun onZoneAssigned(
    settings: TrioSettings,
    zone: TrioZones.Zone,
    updateSettings: (Any?) -> Any?,
    zoneSelectionState: MutableState<Any?>,
    pendingZoneState: MutableState<Any?>,
    part: TrioZones.Part?,
): Unit {
    // Places part, or nothing for null, in the zone by its ordinal. DrawingEditorCard passes
    // zoned, whose ringZones come from the appearance, so an empty stored layout is filled in
    // before the change.
    val next = TrioZones.withPiece(settings, zone.ordinal, part)
    updateSettings.invoke(ZoneAssignmentSave(next, settings, 1.toByte()))
    // The placement is kept for the feedback line only when a part was placed. Emptying the zone
    // clears any earlier selection.
    setZoneSelection(zoneSelectionState, if (part != null) ZoneSelection(zone, part) else null)
    // Clearing pendingZone closes the picker after the edit has been sent.
    setPendingZone(pendingZoneState, null)
    return Unit
}

/**
 * Forwards with a different parameter order: this function's settings, then repository, then next
 * as applyZoneAssignment's previous.
 */
internal fun saveZoneAssignment(settings: TrioSettings, next: TrioSettings, repository: SettingsRepository): Unit {
    applyZoneAssignment(settings, repository, next)
    return Unit
}

/**
 * Used as the picker's onPromote, a long press on an allowed row. It closes the picker and opens
 * the sheet of the held part.
 */
private fun onPartEdit(pendingZoneState: MutableState<Any?>, selectedPartState: MutableState<Any?>, part: TrioZones.Part): Unit {
    setPendingZone(pendingZoneState, null)
    setSelectedPart(selectedPartState, TrioSettingsPart.of(part))
    return Unit
}

/**
 * Only the pending zone is cleared. A zone selection and its feedback line stay as they were.
 */
private fun onZonePickerDismissed(pendingZoneState: MutableState<Any?>): Unit {
    setPendingZone(pendingZoneState, null)
    return Unit
}

/**
 * The colour is only stored here, and the sheet flag is set to false. dismissEditor later clears
 * the stored colour and passes it to onRoleColor.
 */
private fun onRoleColorPicked(roleColorState: MutableState<Any?>, colorPickerState: MutableState<Any?>, color: RoleColor): Unit {
    setRoleColor(roleColorState, color)
    setColorPickerOpen(colorPickerState, false)
    return Unit
}

/**
 * Marks a dismiss as pending and sets the sheet flag to false. The pending flag is acted on the
 * next time dismissEditor runs.
 */
private fun onEditRequested(dismissPendingState: MutableState<Any?>, colorPickerState: MutableState<Any?>): Unit {
    setDismissPending(dismissPendingState, true)
    setColorPickerOpen(colorPickerState, false)
    return Unit
}

private fun onColorPickerDismissed(colorPickerState: MutableState<Any?>): Unit {
    setColorPickerOpen(colorPickerState, false)
    return Unit
}

/**
 * Reads the sheet's visible flag. The holder must contain a Boolean, as sheetOpenState does from
 * creation in DrawingEditorCard.
 */
private fun isColorPickerOpen(colorPickerState: MutableState<Any?>): Boolean {
    return colorPickerState.value as Boolean
}

// Closes the editor, handing on a picked role color and running a pending dismiss.
private fun dismissEditor(
    onDismiss: () -> Any?,
    selectedPartState: MutableState<Any?>,
    roleColorState: MutableState<Any?>,
    onRoleColor: (Any?) -> Any?,
    dismissPendingState: MutableState<Any?>,
): Unit {
    // Clearing the part removes the sheet from DrawingEditorCard on the next composition. The
    // stored colour is cleared before onRoleColor runs, so a second call does not send the same
    // colour twice. The pending dismiss is reset before onDismiss in the same way.
    setSelectedPart(selectedPartState, null)
    val color = roleColor(roleColorState)
    if (color != null) {
        setRoleColor(roleColorState, null)
        onRoleColor.invoke(color)
    }
    if (isDismissPending(dismissPendingState)) {
        setDismissPending(dismissPendingState, false)
        onDismiss.invoke()
    }
    return Unit
}

/** Large live preview that reacts to taps on its zones. */
@Composable
private fun DrawingGlyph(
    settings: TrioSettings, scene: PreviewScene, isDark: Boolean, selected: TrioZones.Zone?,
    onHover: (Any?) -> Any?, onLongPress: (Any?) -> Any?, onTap: (Any?) -> Any?, onBattery: () -> Any?, modifier: Modifier = Modifier,
) {
    // The pointerInput block below restarts only when settings or scene change. These holders let
    // the running gesture loop call the newest callbacks without restarting.
    val hover = StateHolder.updated(onHover)
    val longPress = StateHolder.updated(onLongPress)
    val tap = StateHolder.updated(onTap)
    val battery = StateHolder.updated(onBattery)
    // Holds the view built by AndroidView so taps can be hit-tested against it.
    val views = remember { arrayOfNulls<TrioPreviewView>(1) }
    // Maps a pointer offset to a zone of the drawn view. Until the AndroidView factory has run,
    // views[0] is null and the result is null.
    val zoneAt: (Any?) -> Any? = { offset -> (offset as vw0).let { views[0]?.zoneAt(it.x, it.y) } }
    // The preview is 200dp high and clipped to rounded corners. pointerInput is keyed on settings
    // and scene, so changing either restarts the gesture handling.
    Box(
        modifier.fillMaxWidth().height(200.dp).clip(RoundedCornerShape(16.dp))
            .pointerInput(settings, scene, DrawingGlyphPointerInput(views, battery, zoneAt, longPress, hover, tap)),
        contentAlignment = Alignment.Center,
    ) {
        // The factory runs once and stores the view for zoneAt. update runs again whenever a value
        // it reads changes, pushing settings, colours, the highlighted zone and the scene's state
        // into the view.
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
    // Columns are drawn from right to left in the order of ids, so the last listed id of outOrder
    // is leftmost, under the outwards caption. Each arrow swaps two listed ids inside a copy of
    // outOrder and hands the copy to onOutOrderChange. Ids that are not listed keep their slots.
    val appearance = TrioAppearance.of(settings)
    val outOrder = settings.outOrder
    val stackTypeShown = appearance.stackTypeShown()
    // Only the parts that actually get an outward slot are listed (1 = signal,
    // 2 = perf, 3 = type). Hiding everything drops the row entirely.
    val ids = outOrder.filter { id ->
        when (id) {
            1 -> appearance.signalOutOfRing
            2 -> appearance.perfAnywhere()
            // Type gets a column only when it is out of the ring, is not already shown on the
            // stack, and the signal either stays in the ring or is stacked.
            3 -> appearance.typeOutOfRing && !stackTypeShown &&
                (!appearance.signalOutOfRing || appearance.stackedSignal)
            else -> false
        }
    }.toIntArray()
    // With nothing listed, this composable emits nothing, not even the outwards and battery
    // captions.
    if (ids.isEmpty()) return
    // Reversed for display. For example, ids [3, 1, 2] are drawn as 2, 1, 3 from left to right.
    val shown = ids.reversedArray()

    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            // Filtered here: a continue in this composable loop left its groups unbalanced.
            for ((pos, id) in shown.withIndex().filter { trioSettingsPartFor(it.value) != null }) {
                // Not null here: ids hold only 1, 2 or 3, and trioSettingsPartFor maps each of
                // these to a part.
                val part = trioSettingsPartFor(id)!!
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
                        // Type shows its small preview only while it is out of the ring. Otherwise
                        // the drawing_preview_hidden text fills the same 58dp box.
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
                        // Readouts show the text sample instead of a glyph. Mobile falls to the
                        // else branch, where outSignalOnly is true.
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
                    // The first flag, index > 0, allows a swap with the previous listed id, and
                    // the second, index < ids.size - 1, a swap with the next. For example, with
                    // outOrder [3, 1, 2] all listed, moving id 1 back gives [1, 3, 2].
                    OutOrderArrows(
                        index > 0, index < ids.size - 1,
                        {
                            // Swap with the previous listed part.
                            val order = outOrder.copyOf()
                            // Positions are looked up in the original outOrder, not in the copy.
                            // After the first write the copy holds ids[index - 1] twice, and
                            // indexOf on it could find the wrong slot.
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
        // Captions for the two ends of the row: outwards on the left and battery on the right,
        // matching the reversed order above.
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

/**
 * Offers one chip per editable part, three to a row. In DrawingEditorCard, onPart selects the
 * part, which opens its sheet. With the clock there are nine chips in three full rows; without it
 * the last row holds two chips and one spacer.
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
 * A TrioPreviewView limited to one part by setPartOnly, drawn with a fixed state instead of a
 * scene. part is the number from releasedPart; only part 5 gets the "5GA" text, and the others get
 * null.
 */
@Composable
private fun DrawingPartPreview(
    settings: TrioSettings,
    part: Int,
    dark: Boolean,
    modifier: Modifier,
) {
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

/**
 * Slot levels used when a scene has none. DrawingPartPreview uses them every time.
 */
private val PREVIEW_SLOTS = intArrayOf(2, 4)

/**
 * Shows the enabled readouts as centred text in the box, sized to fit both its width and its
 * height.
 */
@Composable
private fun DrawingReadoutSample(settings: TrioSettings, dark: Boolean, modifier: Modifier) {
    val appearance = TrioAppearance.of(settings)
    // Never empty: ifEmpty adds the temperature sample. So longest is never empty and layout is
    // always measured.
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
        // The longest line is measured once at 100sp, with the readout weight and a single line.
        // Its width then scales linearly with the font size.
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
            with(density) { layout.size.width.toDp() }.value / 100f
        } else {
            0f
        }
        val widthFit = if (widthPerUnit > 0f) maxWidth.value * 0.86f / widthPerUnit else 0f
        // Each line is taken as 1.35 times the size, and all lines together may fill 82% of the
        // height. For example, two lines in 58dp give 58 × 0.82 / 2.7, about 17.6.
        val heightFit = maxHeight.value * 0.82f / (parts.size * 1.35f)
        // The smaller fit wins, so the example above uses about 17.6. A zero width fit leaves only
        // the height fit.
        val textSize = minOf(if (widthFit > 0f) widthFit else heightFit, heightFit)
        // The size is computed in dp and converted to sp through the density. Line height is 1.3
        // times that size.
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
 * A header with the title string above a card whose inner column is padded by padding. The default
 * is 18dp at the sides and 16dp at top and bottom.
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
    // Readouts get the 92dp text sample with a summary line below it. Every other part gets a
    // glyph preview of the same height.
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
            PreviewScene.Charging
        } else {
            scene
        }
        // A part drawn outside the ring without a ring part of its own is drawn alone by
        // DrawingPartPreview. The small preview below is then skipped.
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

        // outTypeOnly and outSignalOnly narrow the preview to the outward type or the outward
        // signal when the appearance draws them outside the ring.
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

/**
 * The shared small preview: a full glyph for a scene, without a highlight. outPreview picks the
 * dark or light colours, and its callers in this file fill it with isDark.
 */
@Composable
private fun DrawingSmallPreview(
    settings: TrioSettings,
    scene: PreviewScene,
    outPreview: Boolean,
    modifier: Modifier,
    outTypeOnly: Boolean = false,
    outSignalOnly: Boolean = false,
) {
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
    // styles and styleLabels pair by position: style 0 is labelled ring and style 2 capsule.
    val styleLabels = listOf(R.string.trio_style_ring, R.string.trio_style_capsule)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // selected compares the stored trioStyle with the card's style, so a stored value other
        // than 0 or 2 leaves both cards unselected.
        styles.forEachIndexed { index, style ->
            val selected = settings.trioStyle == style
            // Each card previews the current settings with the components stored for its style.
            // This is recomputed only when style or settings change.
            val styleSettings = remember(style, settings) {
                settings.withComponentsFrom(settingsForStyle(style), style)
            }
            // Clicks are disabled while settings.enabled is false. The radio role and the selected
            // semantics expose the two cards as a single choice.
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

/**
 * A 28dp icon button holding a 15dp icon. The label doubles as the content description, and a
 * disabled button tints the icon with outlineVariant.
 */
@Composable
private fun OrderButton(icon: Painter, labelRes: Int, enabled: Boolean, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(28.dp),
        enabled = enabled,
    ) {
        val label = stringResource(labelRes)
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

/**
 * The left chevron calls onMoveOut and is enabled by canMoveOut; the right one calls onMoveIn and
 * is enabled by canMoveIn. DrawingOutsideParts passes the swap with the next listed id as
 * onMoveOut.
 */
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

/**
 * One choice in the zone picker. A tap runs onClick and a long press runs onSecondary; with a null
 * onSecondary, a long press has no action.
 */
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
    onSecondary: (() -> Unit)? = null,
) {
    val titleColor = if (enabled) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }
    // selected takes priority over inZone, and inZone over elsewhere. For example, a selected row
    // that is also in the zone gets primaryContainer.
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
                onLongClick = onSecondary,
                onClick = onClick,
            )
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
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
        // The trailing icon follows the same priority: a check for the selected row, a dot for a
        // part in this zone, a lock for one placed elsewhere, and nothing otherwise.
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
    // Looks up which part the zone shows now in the scene. When it is the placed part, nothing is
    // drawn.
    val part = TrioZones.occupant(
        selection.zone,
        appearance,
        scene.level,
        scene.charging,
        scene.wifiLevel,
        "5GA",
        slot,
    )
    if (part == selection.part) {
        return
    }
    // Reasons are tried in order. Any charging scene explains a non-bolt part first, then a bolt
    // outside charging, then WIFI with a negative wifiLevel. For example, placing WIFI while
    // charging gives the charging message, not the Wi-Fi one.
    val messageRes = when {
        scene.charging && selection.part != TrioZones.Part.BOLT -> R.string.drawing_feedback_charging
        selection.part == TrioZones.Part.BOLT && !scene.charging -> R.string.drawing_feedback_bolt
        selection.part == TrioZones.Part.WIFI && scene.wifiLevel < 0 -> R.string.drawing_feedback_wifi
        else -> R.string.drawing_feedback_other
    }
    // The arguments are the placed part, the zone and the part shown now. occupantLabelRes turns a
    // null occupant into the none label.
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

/**
 * One row of a zone's priority list: a radio-style label with title and summary, then up, down and
 * remove buttons. Each parameter contributes two bits to the dirty flags from g.d, g.g or g.h,
 * unless the caller already set them in changed. The final block re-runs the row with the same
 * arguments.
 */
private fun PriorityPreferenceRow(
    index: Int,
    part: TrioZones.Part,
    lastIndex: Int,
    showingNow: Boolean,
    onMove: (Int, Int) -> Unit,
    onRemove: () -> Unit,
    onEdit: () -> Unit,
    composer: UiComposer,
    changed: Int,
) {
    var flags = changed
    val g = composer as g70
    g.W(-1281249957)
    // For index, (changed and 6) equal to 0 means the caller left it open, and g.d(index) picks 4
    // or 2. For example, changed 0 with a true result gives flags 4.
    if ((changed and 6) == 0) {
        flags = (if (g.d(index)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        flags = flags or (if (g.d(part.ordinal)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (g.d(lastIndex)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or (if (g.g(showingNow)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        flags = flags or (if (g.h(onMove)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        flags = flags or (if (g.h(onRemove)) 131072 else 65536)
    }
    // onEdit is folded in the same way, with 1048576 or 524288, directly into dirty.
    val dirty = if ((0x180000 and changed) == 0) flags or (if (g.h(onEdit)) 1048576 else 524288) else flags
    // The body is skipped only when bit 0 of dirty is clear and every parameter took its lower
    // value: 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288 = 599186.
    if (g.N(dirty and 1, (dirty and 0x92493) != 599186)) {
        val centerVertically = m2.p
        val rowPolicy = q91.a(ge0.e, centerVertically, g, 48)
        val rowHash = g.T.hashCode()
        val rowLocals = g.l()
        val modifier = gr0.a
        val rowModifier = v4.O(g, modifier)
        g.Y()
        val inserting = g.S
        val nodeFactory = gi0.W
        if (inserting) {
            g.k(nodeFactory)
        } else {
            g.i0()
        }
        val setMeasurePolicy = m2.A
        hp1.l(g, setMeasurePolicy, rowPolicy)
        val setLocals = m2.z
        hp1.l(g, setLocals, rowLocals)
        val setHash = m2.B
        hp1.l(g, setHash, rowHash)
        hp1.i(g)
        val setModifier = m2.y
        hp1.l(g, setModifier, rowModifier)
        val weighted: jr0 = vi0(true, 1.0f)
        // True only when the onEdit bits hold 1048576, the value set when g.h(onEdit) gave true.
        // The pointer handler is then built again.
        val onEditChanged = (dirty and 0x380000) == 1048576
        var handler = g.K()
        val empty = RememberSlots.EMPTY
        if (onEditChanged || handler === empty) {
            // Pointer input on the label area triggers editing of this entry
            handler = PointerInputEventHandler {
                // The loop never ends on its own. Each pass calls awaitPriorityEdit with onEdit,
                // so the handler keeps running until pointerInput stops it.
                while (true) awaitPriorityEdit(gb(this), onEdit as () -> Any?)
            }
            g.f0(handler)
        }
        val pointerHandler = handler as PointerInputEventHandler
        // The label area's pointerInput is keyed on part and onEdit, so a new part or a new edit
        // action restarts the handling.
        val labelModifier = weighted.c(Modifier.pointerInput(part, onEdit, pointerHandler))
        val boxPolicy = lf.c(m2.f, false)
        val boxHash = g.T.hashCode()
        val boxLocals = g.l()
        val boxModifier = v4.O(g, labelModifier)
        g.Y()
        if (g.S) {
            g.k(nodeFactory)
        } else {
            g.i0()
        }
        hp1.l(g, setMeasurePolicy, boxPolicy)
        hp1.l(g, setLocals, boxLocals)
        k3.n(boxHash, g, setHash, g)
        hp1.l(g, setModifier, boxModifier)
        val title = ps.U(occupantLabelRes(part), g)
        val summary: String
        // The top row says it is showing now when its part is the zone's current occupant, and
        // otherwise that it is the first choice. Later rows give their 1-based rank; for example,
        // index 2 shows 3.
        if (index == 0 && showingNow) {
            g.V(1018779478)
            summary = ps.U(R.string.drawing_priority_showing, g)
            g.p(false)
        } else if (index == 0) {
            g.V(1018781883)
            summary = ps.V(R.string.drawing_priority_first, arrayOf<Any>(1), g)
            g.p(false)
        } else {
            g.V(1018784546)
            summary = ps.V(R.string.drawing_priority_fallback, arrayOf<Any>(index + 1), g)
            g.p(false)
        }
        // Only the top row shows its radio as selected. The row's own click is a remembered lambda
        // that does nothing.
        val selected = index == 0
        val margin = settingsItemMargin
        var noOp = g.K()
        if (noOp === empty) {
            noOp = {}
            g.f0(noOp)
        }
        val onClick = noOp as () -> Unit
        val titleColor = jc.b(0L, g, 3)
        val colorSchemeLocal = LocalColors
        val selectedTitleColor = jc.b((g.j(colorSchemeLocal) as Palette).primaryValue(), g, 2)
        val summaryColor = jc.a(0L, g, 3)
        val selectedSummaryColor = jc.a((g.j(colorSchemeLocal) as Palette).primaryValue(), g, 2)
        val textColorsChanged = g.f(titleColor) or g.f(selectedTitleColor) or g.f(summaryColor) or
            g.f(selectedSummaryColor)
        var rememberedTextColors = g.K()
        if (textColorsChanged || rememberedTextColors === empty) {
            rememberedTextColors = u61(titleColor, selectedTitleColor, summaryColor, selectedSummaryColor)
            g.f0(rememberedTextColors)
        }
        val textColors = rememberedTextColors as u61
        val schemeLocal = LocalColors
        val primary = (g.j(schemeLocal) as Palette).primaryValue()
        val accent = ((g.j(schemeLocal) as Palette).onPrimaryState.value as Color).value.toLong()
        val widgetColorsChanged = g.e(primary) or g.e(accent)
        var rememberedWidgetColors = g.K()
        if (widgetColorsChanged || rememberedWidgetColors === empty) {
            rememberedWidgetColors = p61(primary, accent)
            g.f0(rememberedWidgetColors)
        }
        val widgetColors = rememberedWidgetColors as p61
        val currentOnClick = pt.H(onClick, g)
        val currentLocal = pt.H(g.j(hp.l) as HapticFeedback, g)
        val currentTitleColor = if (selected) textColors.b else textColors.a
        val currentSummaryColor = if (selected) textColors.d else textColors.c
        g.V(130785980)
        val widgetPosition = RadioButtonLocation.Start
        val leading = fe0.O(1762610322, RadioRowStartAction(widgetPosition, selected, widgetColors), g)
        g.p(false)
        val trailing = fe0.O(1722330491, RadioRowEndActions(widgetPosition, selected, widgetColors), g)
        val clickChanged = g.f(currentOnClick) or g.g(true) or g.f(currentLocal) or g.g(selected)
        var rememberedClick = g.K()
        if (clickChanged || rememberedClick === empty) {
            rememberedClick = RadioRowClick(currentOnClick, selected, currentLocal)
            g.f0(rememberedClick)
        }
        BasicComponents.basicComponent(modifier, title, currentTitleColor, summary, currentSummaryColor, leading, trailing, null, margin,
            rememberedClick as () -> Unit, Role.RadioButton, true, null, g, 1572864, 0, 17408)
        g.p(true)
        // Order and remove buttons at the end of the row
        val actionsModifier = fe0.L(modifier, 0.0f, 0.0f, 12.0f, 0.0f, 11)
        val actionsPolicy = q91.a(da(2.0f, z9(0.toByte())), centerVertically, g, 54)
        val actionsHash = g.T.hashCode()
        val actionsLocals = g.l()
        val actionsNodeModifier = v4.O(g, actionsModifier)
        g.Y()
        if (g.S) {
            g.k(nodeFactory)
        } else {
            g.i0()
        }
        hp1.l(g, setMeasurePolicy, actionsPolicy)
        hp1.l(g, setLocals, actionsLocals)
        k3.n(actionsHash, g, setHash, g)
        hp1.l(g, setModifier, actionsNodeModifier)
        val upIcon = hq1.i(R.drawable.ic_lucide_chevron_up, g)
        val moveUpLabel = R.string.drawing_priority_move_up
        // Up passes -1 and is disabled on row 0. Down passes 1 and is disabled at lastIndex.
        // Remove is always enabled.
        val canMoveUp = index > 0
        val onMoveChanged = (dirty and 0xe000) == 16384
        val indexChanged = (dirty and 0xe) == 4
        var moveUp = g.K()
        // Both move lambdas are rebuilt when the index bits hold 4 or the onMove bits hold 16384,
        // the values set when g.d(index) or g.h(onMove) gave true.
        if (indexChanged || onMoveChanged || moveUp === empty) {
            moveUp = { onMove(index, -1) }
            g.f0(moveUp)
        }
        g.compose { OrderButton(upIcon, moveUpLabel, canMoveUp, moveUp as () -> Unit) }
        val downIcon = hq1.i(R.drawable.ic_lucide_chevron_down, g)
        val moveDownLabel = R.string.drawing_priority_move_down
        val canMoveDown = index < lastIndex
        var moveDown = g.K()
        if (indexChanged || onMoveChanged || moveDown === empty) {
            moveDown = { onMove(index, 1) }
            g.f0(moveDown)
        }
        g.compose { OrderButton(downIcon, moveDownLabel, canMoveDown, moveDown as () -> Unit) }
        val removeIcon = hq1.i(R.drawable.ic_lucide_x, g)
        val removeLabel = R.string.drawing_priority_remove
        // The remove lambda is rebuilt when the onRemove bits hold 131072, the value set when
        // g.h(onRemove) gave true.
        val onRemoveChanged = (dirty and 0x70000) == 131072
        var remove = g.K()
        if (onRemoveChanged || remove === empty) {
            remove = { onRemove() }
            g.f0(remove)
        }
        g.compose { OrderButton(removeIcon, removeLabel, true, remove as () -> Unit) }
        g.p(true)
        g.p(true)
    } else {
        g.Q()
    }
    // Registers a block that re-runs this row with the same arguments, and with changed having bit
    // 0 set.
    g.r()?.block = { nextComposer, _ ->
        PriorityPreferenceRow(index, part, lastIndex, showingNow, onMove, onRemove, onEdit, nextComposer,
            ChangedFlags.update(changed or 1))
    }
}

internal fun SceneChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    composer: UiComposer,
    changed: Int,
) {
    // A pill-shaped chip for one scene: primary when selected, secondaryContainer otherwise, with
    // the radio role and selected semantics. Its three parameters use the flag pairs 4/2, 32/16
    // and 256/128. It is skipped only when bit 0 is clear and all three took their lower value, 2
    // + 16 + 128 = 146.
    val g = composer as g70
    g.W(-817278540)
    var dirty = if ((changed and 6) == 0) {
        (if (g.f(text)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (g.g(selected)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (g.h(onClick)) 256 else 128)
    }
    if (g.N(dirty and 1, (dirty and 0x93) != 146)) {
        // A corner radius far above the chip's half height gives fully rounded ends.
        val shape = RoundedCornerShape(999.dp)
        val clipped = ge0.h(gr0.a, shape)
        val background: Long
        if (selected) {
            g.V(624825384)
            background = pt.p(g).primaryValue()
            g.p(false)
        } else {
            g.V(624901179)
            background = pt.p(g).secondaryContainerValue()
            g.p(false)
        }
        val filled = ss1.l(clipped, background, v4.u)
        // The semantics lambda is rebuilt when the selected bits hold 32.
        val selectedChanged = (dirty and 0x70) == 32
        var semantics = g.K()
        if (selectedChanged || semantics === RememberSlots.EMPTY) {
            semantics = { properties: SemanticsPropertyReceiver -> SemanticsProperties.setSelected(selected, properties) }
            g.f0(semantics)
        }
        val chipModifier = fe0.J(
            v4.o(SemanticsModifiers.semantics(filled, semantics as (SemanticsPropertyReceiver) -> Unit), false, Role.RadioButton, null, onClick, 11),
            13.0f,
            6.0f,
        )
        val boxPolicy = lf.c(m2.f, false)
        val boxHash = g.T.hashCode()
        val boxLocals = g.l()
        val boxModifier = v4.O(g, chipModifier)
        g.Y()
        if (g.S) {
            g.k(gi0.W)
        } else {
            g.i0()
        }
        hp1.l(g, m2.A, boxPolicy)
        hp1.l(g, m2.z, boxLocals)
        hp1.l(g, m2.B, boxHash)
        hp1.i(g)
        hp1.l(g, m2.y, boxModifier)
        val style = pt.s(g).b()
        val textColor: Long
        if (selected) {
            g.V(-1207430872)
            textColor = pt.p(g).onPrimaryValue()
            g.p(false)
        } else {
            g.V(-1207361029)
            textColor = (pt.p(g).onSecondaryContainerState.value as Color).value.toLong()
            g.p(false)
        }
        pt.f(text, null, textColor, 0L, null, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, style, g, dirty and 0xe, 0, 130042)
        g.p(true)
    } else {
        g.Q()
    }
    g.r()?.block = { nextComposer, _ ->
        SceneChip(text, selected, onClick, nextComposer, ChangedFlags.update(changed or 1))
    }
}

fun SceneSelector(
    scene: PreviewScene,
    onSelect: (PreviewScene) -> Unit,
    modifier: jr0?,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    // A horizontal lazy row with one SceneChip per PreviewScene, keyed by the entry's name. A chip
    // is selected when its entry equals scene, and a tap calls onSelect with that entry.
    val g = composer as g70
    g.W(-939792252)
    var dirty = if ((changed and 6) == 0) {
        (if (g.d(scene.ordinal)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (g.h(onSelect)) 32 else 16)
    }
    // Bit 4 of defaults means the caller left out modifier. Its flag bits are then set to 0x180,
    // and gr0.a is used instead.
    val modifierDefault = defaults and 4
    var actualModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (g.f(modifier)) 256 else 128)
    }
    if (g.N(dirty and 1, (dirty and 0x93) != 146)) {
        if (modifierDefault != 0) {
            actualModifier = gr0.a
        }
        val spacing = da(6.0f, z9(0.toByte()))
        // The item content is rebuilt when the scene bits hold 4 or the onSelect bits hold 32.
        val inputsChanged = (dirty and 0xe) == 4 || (dirty and 0x70) == 32
        var content = g.K()
        if (inputsChanged || content === RememberSlots.EMPTY) {
            content = { scope: pk0 ->
                scope.items(PreviewScene.entries, key = { it.name }) { entry ->
                    SceneChip(stringResource(entry.labelRes), entry == scene, { onSelect(entry) }, g70.of(currentComposer), 0)
                }
            }
            g.f0(content)
        }
        // The modifier's flag bits are shifted down by 6 into the lazy row's first position. For
        // example, 0x100 becomes 0x4.
        LazyRows.lazyRow(actualModifier, null, null, spacing, null, null, false, null, content as (pk0) -> Unit, g,
            ((dirty shr 6) and 0xe) or 0x6000, 494)
    } else {
        g.Q()
    }
    g.r()?.block = { nextComposer, _ ->
        SceneSelector(scene, onSelect, actualModifier, nextComposer, ChangedFlags.update(changed or 1), defaults)
    }
}

/**
 * A full-width row with a 16dp primary info icon and the drawing_signal_out_of_ring_notice text.
 * zoneEditorSection shows it when appearance.signalOutOfRing is true. With no inputs of its own,
 * it passes changed != 0 as g.N's second argument.
 */
private fun SignalOutOfRingNotice(composer: UiComposer, changed: Int) {
    val g = composer as g70
    g.W(1620458170)
    if (g.N(changed and 1, changed != 0)) {
        val modifier = gr0.a
        val rowModifier = fe0.J(bh1.b(modifier, 1.0f), 18.0f, 10.0f)
        val centerVertically = m2.p
        val rowPolicy = q91.a(da(6.0f, z9(0.toByte())), centerVertically, g, 54)
        val rowHash = g.T.hashCode()
        val rowLocals = g.l()
        val nodeModifier = v4.O(g, rowModifier)
        g.Y()
        if (g.S) {
            g.k(gi0.W)
        } else {
            g.i0()
        }
        hp1.l(g, m2.A, rowPolicy)
        hp1.l(g, m2.z, rowLocals)
        hp1.l(g, m2.B, rowHash)
        hp1.i(g)
        hp1.l(g, m2.y, nodeModifier)
        val icon = hq1.i(R.drawable.ic_lucide_info, g)
        val colorSchemeLocal = LocalColors
        val tint = (g.j(colorSchemeLocal) as Palette).primaryValue()
        IconComposables.icon(icon, null, bh1.e(modifier, 16.0f), tint, g, 432)
        val text = ps.U(R.string.drawing_signal_out_of_ring_notice, g)
        val style = (g.j(LocalTextStyles) as pp1).d()
        pt.f(text, null, (g.j(colorSchemeLocal) as Palette).onSurfaceVariantSummaryValue(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, g,
            0, 0, 131066)
        g.p(true)
    } else {
        g.Q()
    }
    g.r()?.block = { nextComposer, _ ->
        SignalOutOfRingNotice(nextComposer, ChangedFlags.update(changed or 1))
    }
}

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
    // The part the zone shows now. It fills the dialog title and marks the selected row.
    val occupant = TrioZones.occupant(
        zone, appearance, scene.level, scene.charging, scene.wifiLevel,
        "5GA", slot,
    )
    // The parts that may go into the zone. Only their rows are enabled.
    val choices = TrioZones.placementChoices(zone, settings, slot)
    val zoneParts = appearance.ringZones[zone.ordinal]
    // The zone can only be emptied when placing nothing there is possible.
    val noneAllowed = TrioZones.place(zone, null, settings, slot) != null
    // A move from another zone waits here for confirmation. This is dialog-local state, so it is
    // lost when the dialog leaves composition.
    var pendingMove by remember { mutableStateOf<ZoneMove?>(null) }
    // The buttons' labels are the file's composable singletons.
    val singletons = DrawingScreenLambdas.INSTANCE
    StatusDialog(
        true,
        title = stringResource(
            R.string.drawing_pick_title,
            stringResource(zoneLabelRes(zone)), stringResource(occupantLabelRes(occupant)),
        ),
        onDismiss = onDismiss,
    ) {
        // The list may take at most 68% of the window height. The scrolling inner column uses fill
        // false, so a short list shrinks the dialog and a long one scrolls while the Close row
        // stays in view.
        val windowHeight = with(LocalDensity.current) {
            LocalWindowInfo.current.containerSize.height.toDp()
        }
        Column(Modifier.fillMaxWidth().heightIn(max = windowHeight * 0.68f)) {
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
                    // zoneParts holds encoded codes, so each part is compared through encodePart.
                    // elsewhere is the first other zone holding the part, and is only looked for
                    // when the part is not in this zone.
                    val encoded = TrioZones.encodePart(part)
                    val inThisZone = encoded in zoneParts
                    // A part shown in another zone is offered as a move from there.
                    val elsewhere = if (inThisZone) null
                    else TrioZones.Zone.entries.firstOrNull {
                        it != zone && encoded in appearance.ringZones[it.ordinal]
                    }
                    // A disabled row's summary gives the reason: the zone refuses the part, or
                    // placing it is impossible. An enabled row's summary gives its state: showing
                    // now, already in this zone, in another zone, or the part's own summary.
                    val summary = when {
                        allowed -> null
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
                    PickerRow(
                        stringResource(occupantLabelRes(part)),
                        summary,
                        part == occupant,
                        inThisZone,
                        elsewhere != null,
                        allowed,
                        {
                            // A disabled row does nothing. A part from another zone asks for
                            // confirmation first, and any other choice is placed at once.
                            if (allowed) {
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
                DialogButton(onDismiss, Modifier.weight(1f), colors = accentButtonColors(),
                    content = (singletons.getCloseLambda() as ComposableBlock).asComposable())
            }
        }
    }
    // The confirmation opens over the picker. Confirming clears pendingMove and then places the
    // part through onSelectPart, which DrawingEditorCard routes to onZoneAssigned.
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
                DialogButton(
                    { pendingMove = null; onSelectPart(move.part) },
                    Modifier.weight(1f),
                    colors = accentButtonColors(),
                    content = (singletons.getMoveConfirmLambda() as ComposableBlock).asComposable(),
                )
            }
        }
    }
}

/** Writes only the changed settings; slotted layouts go through the ring assignment. */
private fun applyZoneAssignment(
    settings: TrioSettings, repository: SettingsRepository, previous: TrioSettings,
) {
    // With slots, the whole assignment is written in one call and the per-field writes below are
    // skipped.
    if (TrioZones.hasSlots(settings)) {
        repository.applyRingAssignment(settings)
        return
    }
    // Each of the seven fields is written only when its value differs between settings and
    // previous.
    if (settings.showWifi != previous.showWifi) repository.setShowWifi(settings.showWifi)
    if (settings.showMobile != previous.showMobile) repository.setShowMobile(settings.showMobile)
    if (settings.showValue != previous.showValue) repository.setShowValue(settings.showValue)
    if (settings.showBolt != previous.showBolt) repository.setShowBolt(settings.showBolt)
    if (settings.dualSim != previous.dualSim) repository.setDualSim(settings.dualSim)
    if (settings.valueCentred != previous.valueCentred) repository.setValueCentred(settings.valueCentred)
    if (settings.mobileTypeMode != previous.mobileTypeMode) repository.setMobileTypeMode(settings.mobileTypeMode)
}

/**
 * Appearance and Readouts have their own labels. A part tied to a ring part uses that part's
 * occupant label, and the rest use their own labelRes.
 */
private fun drawingPartLabel(part: TrioSettingsPart): Int = when (part) {
    TrioSettingsPart.Appearance -> R.string.drawing_part_appearance
    TrioSettingsPart.Readouts -> R.string.drawing_part_readouts
    else -> part.part?.let { occupantLabelRes(it) } ?: part.labelRes
}

/**
 * The Layout tab's editor as one item of its list. [previewTheme] holds the preview's theme (0 system,
 * 1 light, 2 dark), [settingsForStyle] gives the settings as stored for a glyph style, [updateSettings]
 * runs each edit (a `(SettingsRepository) -> Unit`) against the repository; a part sheet's colour row
 * hands its role to [onRoleColor] once the sheet has closed, its "reset colours" calls [onResetColors].
 */
fun LazyListScope.drawingTab(
    settings: TrioSettings,
    previewTheme: ss0,
    settingsForStyle: (Int) -> TrioSettings,
    updateSettings: (Any?) -> Any?,
    onRoleColor: (RoleColor) -> Unit,
    onResetColors: () -> Unit,
) {
    // The whole editor is a single item, so it scrolls as one block.
    item {
        DrawingEditorCard(settings, previewTheme, settingsForStyle, updateSettings, onRoleColor, onResetColors)
    }
}

/**
 * The editor: the glyph style with its preview (scene, theme, and taps on its zones), the priority
 * list of each zone, the parts outside the ring and the part library, each in a section; the zone
 * picker and the part sheet open over it.
 */
@Composable
private fun DrawingEditorCard(
    settings: TrioSettings,
    previewTheme: ss0,
    settingsForStyle: (Int) -> TrioSettings,
    updateSettings: (Any?) -> Any?,
    onRoleColor: (RoleColor) -> Unit,
    onResetColors: () -> Unit,
) {
    // appearance and zoned are recomputed only when settings changes. Every zone edit and the
    // picker work on zoned, not on settings.
    val appearance = remember(settings) { TrioAppearance.of(settings) }
    // The zones are edited as they are in use: an empty stored layout stands for the default placement.
    val zoned = remember(settings) { settings.copy().also { it.ringZones = TrioSettings.copyZones(appearance.ringZones) } }
    // The holders start with the Normal scene, no selection or pending zone, TOP as the active
    // zone and no pending dismiss. The typed accessors at the end of the file cast their values.
    val sceneState = remember { mutableStateOf<Any?>(PreviewScene.Normal) }
    val zoneSelectionState = remember { mutableStateOf<Any?>(null) }
    val hoveredZoneState = remember { mutableStateOf<Any?>(null) }
    val activeZoneState = remember { mutableStateOf<Any?>(TrioZones.Zone.TOP) }
    val pendingZoneState = remember { mutableStateOf<Any?>(null) }
    val selectedPartState = remember { mutableStateOf<Any?>(null) }
    val roleColorState = remember { mutableStateOf<Any?>(null) }
    val dismissPendingState = remember { mutableStateOf<Any?>(false) }
    // A non-null part opens PartSettingsSheet below. A new part also gets a fresh sheet flag set
    // to true.
    val part = selectedPartState.value as TrioSettingsPart?
    // The sheet of a newly selected part opens; closing it keeps the part until the sheet has slid out.
    val sheetOpenState = remember(part) { mutableStateOf<Any?>(true) }
    // previewTheme 1 gives light, 2 gives dark, and any other value follows the system. isDark
    // sets the colours of every preview in the editor.
    val isDark = when (previewTheme.intValue) {
        1 -> false
        2 -> true
        else -> isSystemInDarkTheme()
    }
    // Wraps settingsForStyle in the Any?-typed form the sections take. The wrapper is kept until
    // settingsForStyle changes.
    val toStyle: (Any?) -> Any? = remember(settingsForStyle) { { settingsForStyle(it as Int) } }
    // A long press on a zone of the preview shows that zone's priority list.
    val onGlyphSelect: (Any?) -> Any? = remember { { setActiveZone(activeZoneState, it as TrioZones.Zone) } }
    // The preview draws both SIMs (PREVIEW_SLOTS), so zones are read for a dual-SIM state.
    val signalStrength = 3
    // A row's arrows move its part by -1 or 1; its remove button passes 0, which takes it out of the zone.
    val onMovePriority: (Any?, Any?, Any?) -> Any? = remember(zoned, updateSettings) {
        { zone, from, delta ->
            val index = (zone as TrioZones.Zone).ordinal
            // Delta 0 removes the entry at from; any other delta moves it by that many places. The
            // result and zoned go to updateSettings as a ZoneAssignmentSave. For example, (CENTRE,
            // 2, -1) moves CENTRE's third entry up one place.
            val next = if (delta == 0) TrioZones.withoutAt(zoned, index, from as Int)
            else TrioZones.moveWithin(zoned, index, from as Int, delta as Int)
            updateSettings.invoke(ZoneAssignmentSave(next, zoned, 1))
        }
    }
    // The four sections in order: style, zone order, outside parts, part library.
    Column(Modifier.padding(bottom = 8.dp)) {
        DrawingSection(R.string.trio_style_title) {
            styleSection(
                settings, isDark, toStyle, updateSettings, sceneState, previewTheme, onGlyphSelect, appearance,
                signalStrength, zoneSelectionState, hoveredZoneState, pendingZoneState, selectedPartState, this,
                g70.of(currentComposer), 0,
            )
        }
        DrawingSection(R.string.drawing_order_title) {
            zoneEditorSection(
                appearance, signalStrength, activeZoneState, hoveredZoneState, sceneState, onMovePriority,
                selectedPartState, zoneSelectionState, pendingZoneState, this, g70.of(currentComposer), 0,
            )
        }
        DrawingSection(R.string.drawing_outside_title) {
            outsidePartsSection(settings, isDark, updateSettings, sceneState, selectedPartState, this, g70.of(currentComposer), 0)
        }
        DrawingSection(R.string.drawing_quick_edit_title) {
            DrawingPartLibrary(appearance) { setSelectedPart(selectedPartState, it) }
        }
    }
    // A pending zone shows the picker for it. Each of the picker's three callbacks clears the
    // pending zone again.
    val pendingZone = pendingZoneState.value as TrioZones.Zone?
    if (pendingZone != null) {
        ZonePickerDialog(
            pendingZone, zoned, appearance, currentScene(sceneState), signalStrength,
            onSelectPart = { onZoneAssigned(zoned, pendingZone, updateSettings, zoneSelectionState, pendingZoneState, it) },
            onPromote = { onPartEdit(pendingZoneState, selectedPartState, it) },
            onDismiss = { onZonePickerDismissed(pendingZoneState) },
        )
    }
    if (part != null) {
        val scene = currentScene(sceneState)
        // The sheet gets its visible flag, the part and the current settings. A picked colour is
        // stored and the flag cleared. The last callback runs dismissEditor, which drops the part
        // and then hands on any stored colour. The preview slot draws DrawingSettingsPreview for
        // the part in the current scene.
        PartControlsKt.PartSettingsSheet(
            isColorPickerOpen(sheetOpenState), part, settings, updateSettings,
            { onRoleColorPicked(roleColorState, sheetOpenState, it as RoleColor) },
            { onResetColors() },
            { onEditRequested(dismissPendingState, sheetOpenState) },
            {
                // Closing a sheet asks nothing more of this page.
                dismissEditor({}, selectedPartState, roleColorState, { onRoleColor(it as RoleColor) },
                    dismissPendingState)
            },
            { composer, _ -> g70.of(composer!!).compose { DrawingSettingsPreview(part, settings, scene, isDark) } },
            null, g70.of(currentComposer), 0, 0x200,
        )
    }
}

// Slot levels of the scene, or the default preview slots when the scene has none.
private fun getPreviewSlots(scene: PreviewScene): IntArray =
    scene.slotLevels ?: PREVIEW_SLOTS

/**
 * Maps each ring part to its label, with null standing for an empty zone.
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

/**
 * The summary shown under a part in the zone picker when no more specific state applies.
 */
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
    // A settings part without a ring part gives 0. WIFI gives 1 and CLOCK gives 6, but only when
    // the appearance lacks that ring part. TYPE gives 5 whenever it is out of the ring, without
    // that check. For example, WIFI with hasRingPart(1) false gives 1.
    val zonePart = part.part ?: return 0
    val ringPart = when (zonePart) {
        TrioZones.Part.WIFI -> 1
        TrioZones.Part.CLOCK -> 6
        TrioZones.Part.TYPE -> return if (TrioAppearance.of(settings).typeOutOfRing) 5 else 0
        else -> return 0
    }
    if (TrioAppearance.of(settings).hasRingPart(ringPart)) {
        return 0
    }
    return ringPart
}

// Copy of the slot order with the two visible entries at the given positions swapped.
private fun swappedVisible(slots: IntArray, visible: IntArray, first: Int, second: Int): IntArray {
    // Positions outside visible return an unchanged copy, as does a value that is not found in
    // slots. For example, slots [5, 2, 7] with visible [2, 7] and positions 0 and 1 give [5, 7,
    // 2].
    if (first >= 0 && first < visible.size && second >= 0 && second < visible.size) {
        val swapped = slots.copyOf()
        val firstIndex = swapped.indexOf(visible[first])
        val secondIndex = swapped.indexOf(visible[second])
        if (firstIndex >= 0 && secondIndex >= 0) {
            swapped[firstIndex] = visible[second]
            swapped[secondIndex] = visible[first]
        }
        return swapped
    }
    return slots.copyOf()
}

/**
 * Maps outOrder ids to sheets: 1 to Mobile, 2 to Readouts, 3 to Type. Any other id has none.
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

/**
 * appearance is ignored, and every zone is returned in enum order.
 */
private fun zonesFor(appearance: TrioAppearance): List<TrioZones.Zone> =
    TrioZones.Zone.entries.toList()

/**
 * Placement feedback as explicit-composer code runs it ([DrawingScreenContent]); [flags] are its changed flags.
 * It returns [Unit] as a value (type [Any], not a void [Unit] function), because the Java `invoke` returns the call.
 */
fun placementFeedback(
    selection: ZoneSelection, appearance: TrioAppearance, scene: PreviewScene, slot: Int, flags: Int,
    composer: UiComposer, changed: Int,
): Any {
    // Runs PlacementFeedback through the g70 composer and returns Unit as a value.
    g70.of(composer).compose { PlacementFeedback(selection, appearance, scene, slot) }
    return Unit
}

/** [placementFeedback], as the content lambda kind of [DrawingScreenContent] calls it. */
fun placementFeedbackContent(
    selection: ZoneSelection, appearance: TrioAppearance, scene: PreviewScene, slot: Int, flags: Int,
    composer: UiComposer, changed: Int,
): Any = placementFeedback(selection, appearance, scene, slot, flags, composer, changed)

/** A section's title above its card. */
@Composable
private fun SectionHeader(text: String, modifier: Modifier, padding: PaddingValues) = Text(
    text,
    modifier.padding(padding),
    color = MiuixTheme.colorScheme.onSurfaceVariantSummary,
    style = MiuixTheme.textStyles.subtitle,
)

/** A section's card, inset from the screen's edges like the other pages' cards. */
@Composable
private fun SectionCard(content: @Composable ColumnScope.() -> Unit) =
    Card(Modifier.padding(horizontal = 12.dp, vertical = 6.dp).fillMaxWidth(), content = content)

/** A function typed with `Any?` (`(Any?) -> Any?`, `(Any?, Any?) -> Any?`, `() -> Any?`, …) as the Kotlin function type a composable takes: the same function. */
@Suppress("UNCHECKED_CAST")
private fun <F : Function<*>> Function<*>.typed(): F = this as F

// The editor's states, read and written as the sections use them.

private fun currentScene(state: MutableState<Any?>): PreviewScene = state.value as PreviewScene

private fun setCurrentScene(state: MutableState<Any?>, scene: PreviewScene) {
    state.value = scene
}

// The zone the finger is on in the preview.
private fun selectedZone(state: MutableState<Any?>): TrioZones.Zone? = state.value as TrioZones.Zone?

private fun setHoveredZone(state: MutableState<Any?>, zone: TrioZones.Zone?) {
    state.value = zone
}

/**
 * Casts without a null check. activeZoneState starts at TOP and only receives non-null zones;
 * sceneState likewise starts at Normal.
 */
private fun activeZone(state: MutableState<Any?>): TrioZones.Zone = state.value as TrioZones.Zone

private fun setActiveZone(state: MutableState<Any?>, zone: TrioZones.Zone) {
    state.value = zone
}

/**
 * Null means there is no placement to explain.
 */
private fun zoneSelection(state: MutableState<Any?>): ZoneSelection? = state.value as ZoneSelection?

private fun setZoneSelection(state: MutableState<Any?>, selection: ZoneSelection?) {
    state.value = selection
}

private fun setPendingZone(state: MutableState<Any?>, zone: TrioZones.Zone?) {
    state.value = zone
}

/**
 * Null closes the part sheet.
 */
private fun setSelectedPart(state: MutableState<Any?>, part: TrioSettingsPart?) {
    state.value = part
}

/**
 * A colour waiting to be handed on when the sheet is dismissed, or null when there is none.
 */
private fun roleColor(state: MutableState<Any?>): RoleColor? = state.value as RoleColor?

private fun setRoleColor(state: MutableState<Any?>, color: RoleColor?) {
    state.value = color
}

// The part sheet's visible flag.
private fun setColorPickerOpen(state: MutableState<Any?>, open: Boolean) {
    state.value = open
}

/**
 * Cast to Boolean; dismissPendingState starts at false.
 */
private fun isDismissPending(state: MutableState<Any?>): Boolean = state.value as Boolean

private fun setDismissPending(state: MutableState<Any?>, pending: Boolean) {
    state.value = pending
}

// The preview theme's index.
internal fun editorCardSelection(state: ss0): Int = state.intValue

/**
 * Writes the preview theme index that DrawingEditorCard maps to system, light or dark.
 */
internal fun setEditorCardSelection(state: ss0, index: Int) {
    state.intValue = index
}
