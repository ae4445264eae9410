package io.github.bralefen.honorduo.ui

import io.github.bralefen.honorduo.R
import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.render.TrioZones
import unnamed.am
import unnamed.b60
import unnamed.b7
import unnamed.bb0
import unnamed.bh1
import unnamed.bm
import unnamed.c
import unnamed.cb0
import unnamed.cm
import unnamed.da
import unnamed.em
import unnamed.fe0
import unnamed.g70
import unnamed.gi0
import unnamed.gr0
import unnamed.hk0
import unnamed.hp1
import unnamed.kt0
import unnamed.lk
import unnamed.m
import unnamed.m2
import unnamed.m60
import unnamed.mu
import unnamed.no
import unnamed.np1
import unnamed.oq
import unnamed.ot
import unnamed.pk0
import unnamed.pn
import unnamed.po
import unnamed.pp1
import unnamed.ps
import unnamed.pt
import unnamed.pz1
import unnamed.q3
import unnamed.q60
import unnamed.qp1
import unnamed.r60
import unnamed.ss0
import unnamed.t3
import unnamed.t9
import unnamed.td
import unnamed.u2
import unnamed.ul
import unnamed.ux
import unnamed.v4
import unnamed.wx
import unnamed.y4
import unnamed.yj
import unnamed.yt1
import unnamed.z9
import unnamed.zj
import unnamed.zl

// Style card content: style selector, scene selector, theme picker and the glyph preview.
private fun styleSection(
    settings: TrioSettings,
    enabled: Boolean,
    onMasterToggle: m60,
    updateSettings: m60,
    sceneState: kt0,
    themeSetting: ss0,
    onGlyphSelect: m60,
    appearance: TrioAppearance,
    signalStrength: Int,
    zoneSelectionState: kt0,
    hoveredZoneState: kt0,
    pendingZoneState: kt0,
    selectedPartState: kt0,
    scope: em,
    composer: po,
    changed: Int,
): yt1 {
    // Worked values: changed = 16 gives false, while 17 or 0 give true. The result is passed to N
    // with bit 0 of changed; when N returns false, the else branch (Q) runs instead of the body.
    val shouldRender = (changed and 0x11) != 16
    val impl = composer as g70
    if (impl.N(changed and 1, shouldRender)) {
        val scene = currentScene(sceneState)
        val updateChanged = impl.f(updateSettings)
        var onStyle = impl.K()
        val empty = no.a
        // The style callback is rebuilt only when updateSettings changes or nothing is stored yet.
        // zoneSelectionState is not part of this check, so it must stay the same object across
        // passes.
        if (updateChanged || onStyle === empty) {
            onStyle = c(updateSettings, zoneSelectionState, 12.toByte())
            impl.f0(onStyle)
        }
        val stable = TrioSettings.`$stable`
        DrawingStyleSelector(settings, scene, enabled, onMasterToggle, onStyle as m60, impl, stable)

        val title = ps.U(R.string.drawing_state_title, impl)
        val typography = qp1.a
        pt.f(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            (impl.j(typography) as pp1).j.value as np1, impl, 0, 0, 131070)

        val sceneForSelector = currentScene(sceneState)
        val sceneChanged = impl.f(sceneState)
        var onSceneSelect = impl.K()
        if (sceneChanged || onSceneSelect === empty) {
            onSceneSelect = lk(sceneState, 5.toByte())
            impl.f0(onSceneSelect)
        }
        val base = gr0.a
        SceneSelector(sceneForSelector, onSceneSelect as m60,
            fe0.L(bh1.b(base, 1.0f), 0.0f, 10.0f, 0.0f, 0.0f, 13), impl, 384, 0)

        // Theme picker row
        val themeModifier = fe0.L(bh1.b(base, 1.0f), 0.0f, 10.0f, 0.0f, 0.0f, 13)
        val themeArrangement = da(6.0f, z9(0.toByte()))
        val themeChanged = impl.f(themeSetting)
        var themeContent = impl.K()
        if (themeChanged || themeContent === empty) {
            themeContent = mu(themeSetting, 1.toByte())
            impl.f0(themeContent)
        }
        ot.f(themeModifier, null, null, themeArrangement, null, null, false, null, themeContent as m60, impl, 24582, 494)

        val sceneForGlyph = currentScene(sceneState)
        val hoveredZone = selectedZone(hoveredZoneState)
        var onZoneHover = impl.K()
        // This callback is made only once and never rebuilt, so it may capture nothing except
        // hoveredZoneState.
        if (onZoneHover === empty) {
            onZoneHover = lk(hoveredZoneState, 6.toByte())
            impl.f0(onZoneHover)
        }
        // `or` is used rather than `||` so all three checks run on every pass. pendingZoneState
        // and selectedPartState are not checked, so they must not be swapped for new objects.
        val tapChanged = impl.h(appearance) or impl.f(sceneState) or impl.d(signalStrength)
        var onZoneTap = impl.K()
        if (tapChanged || onZoneTap === empty) {
            onZoneTap = cm(appearance, signalStrength, sceneState, pendingZoneState, selectedPartState)
            impl.f0(onZoneTap)
        }
        var onBatteryTap = impl.K()
        // This callback is made once and is never rebuilt, because it captures only
        // selectedPartState.
        if (onBatteryTap === empty) {
            onBatteryTap = td(selectedPartState, 6.toByte())
            impl.f0(onBatteryTap)
        }
        DrawingGlyph(settings, sceneForGlyph, enabled, hoveredZone, onZoneHover as m60, onGlyphSelect,
            onZoneTap as m60, onBatteryTap as b60,
            fe0.L(bh1.b(base, 1.0f), 0.0f, 14.0f, 0.0f, 0.0f, 13), impl, stable or 0x6c36000, 0)

        // Both branches pair a V call with p(false). Keep that pairing matched in each branch when
        // adding content.
        if (!appearance.glyph) {
            impl.V(475846035)
            val masterOff = ps.U(R.string.drawing_master_off, impl)
            val style = (impl.j(typography) as pp1).d()
            val color = (impl.j(am.a) as zl).g()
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
    return yt1.a
}

private fun onStyleSelected(updateSettings: m60, zoneSelectionState: kt0, style: Int): yt1 {
    // Clearing the zone selection hides PlacementFeedback, so a placement made under the old style
    // is not shown against the new one.
    setZoneSelection(zoneSelectionState, null)
    updateSettings.invoke(q3(style, 11.toByte()))
    return yt1.a
}

private fun saveStyle(style: Int, repository: SettingsRepository): yt1 {
    repository.setTrioStyle(style)
    return yt1.a
}

private fun onSceneSelected(sceneState: kt0, scene: PreviewScene): yt1 {
    setCurrentScene(sceneState, scene)
    return yt1.a
}

// One item per theme option, keyed by its index.
private fun themeOptions(themeSetting: ss0, listScope: pk0): yt1 {
    val labels = v4.L(arrayOf(R.string.drawing_theme_system, R.string.drawing_theme_light,
        R.string.drawing_theme_dark))
    val options = yj.t0(cb0(u2(labels, 5.toByte()), 0.toByte()))
    val key = ul(14.toByte())
    val contentType = `DrawingScreenKt$DrawingEditorCard$lambda$33$1$2$0$$inlined$items$default$1`.INSTANCE
    val count = options.size
    val keyFactory = `DrawingScreenKt$DrawingEditorCard$lambda$33$1$2$0$$inlined$items$default$2`(key, options)
    val typeFactory = `DrawingScreenKt$DrawingEditorCard$lambda$33$1$2$0$$inlined$items$default$3`(contentType,
        options)
    val itemContent = `DrawingScreenKt$DrawingEditorCard$lambda$33$1$2$0$$inlined$items$default$4`(options,
        themeSetting)
    val content = pn(802480018, true, itemContent)
    (listScope as hk0).a.a(count, t9(keyFactory, typeFactory, content))
    return yt1.a
}

private fun themeOptionKey(option: bb0): Any? {
    return option.a
}

private fun onZoneHovered(hoveredZoneState: kt0, zone: TrioZones.Zone?): yt1 {
    setHoveredZone(hoveredZoneState, zone)
    return yt1.a
}

// An occupied zone opens its part; an empty one opens the zone picker.
private fun onZoneTapped(
    appearance: TrioAppearance,
    signalStrength: Int,
    sceneState: kt0,
    pendingZoneState: kt0,
    selectedPartState: kt0,
    zone: TrioZones.Zone,
): yt1 {
    val part = TrioZones.occupant(zone, appearance, currentScene(sceneState).level,
        currentScene(sceneState).charging, currentScene(sceneState).wifiLevel, "5GA", signalStrength)
    // A null occupant means nothing is drawn in the tapped zone, so the zone picker opens for it.
    // Otherwise the editor for the occupying part opens.
    if (part == null) {
        setPendingZone(pendingZoneState, zone)
    } else {
        setSelectedPart(selectedPartState, TrioSettingsPart.of(part))
    }
    return yt1.a
}

private fun onBatteryTapped(selectedPartState: kt0): yt1 {
    setSelectedPart(selectedPartState, TrioSettingsPart.Battery)
    return yt1.a
}

// Zone card content: zone tabs, priority list of the active zone and placement feedback.
private fun zoneEditorSection(
    appearance: TrioAppearance,
    signalStrength: Int,
    activeZoneState: kt0,
    hoveredZoneState: kt0,
    sceneState: kt0,
    onMovePriority: r60,
    selectedPartState: kt0,
    zoneSelectionState: kt0,
    pendingZoneState: kt0,
    scope: em,
    composer: po,
    changed: Int,
): yt1 {
    val shouldRender = (changed and 0x11) != 16
    val impl = composer as g70
    if (impl.N(changed and 1, shouldRender)) {
        val zones = zonesFor(appearance)
        impl.V(1116031516)
        val labels = ArrayList<String>(zj.Y(zones, 10))
        for (zone in zones) {
            labels.add(ps.U(zoneLabelRes(zone), impl))
        }
        impl.p(false)
        // indexOf returns -1 when the active zone is not among this appearance's zones. The tab
        // row then falls back to the first tab, e.g. zones [A, B] with active C gives 0.
        val indexOf = zones.indexOf(activeZone(activeZoneState))
        val selectedIndex = if (indexOf < 0) 0 else indexOf
        val zonesChanged = impl.h(zones)
        var onTabSelect = impl.K()
        val empty = no.a
        if (zonesChanged || onTabSelect === empty) {
            onTabSelect = b7(zones, activeZoneState, hoveredZoneState, 4.toByte())
            impl.f0(onTabSelect)
        }
        val base = gr0.a
        pz1.e(labels, selectedIndex, onTabSelect as m60, fe0.L(bh1.b(base, 1.0f), 0.0f, 0.0f, 0.0f, 12.0f, 7),
            null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, impl, 3072)

        // This requires ringZones to have an entry for every zone ordinal; a shorter array makes
        // this index throw.
        val ringCodes = appearance.ringZones[activeZone(activeZoneState).ordinal]
        if (appearance.signalOutOfRing) {
            impl.V(237862753)
            SignalOutOfRingNotice(impl, 0)
            impl.p(false)
        } else {
            impl.V(237915608)
            impl.p(false)
        }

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

        // With no codes for the zone, the loop below draws no rows and this summary is shown
        // instead.
        if (ringCodes.isEmpty()) {
            impl.V(500081315)
            val summary = ps.U(R.string.drawing_priority_empty_summary, impl)
            val style = (impl.j(qp1.a) as pp1).d()
            val color = (impl.j(am.a) as zl).g()
            pt.f(summary, fe0.J(base, 18.0f, 14.0f), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                impl, 48, 0, 131064)
            impl.p(false)
        } else {
            impl.V(500436482)
            impl.p(false)
        }

        impl.V(-260950038)
        var index = 0
        // index advances even when a code fails to decode. Rows therefore keep their position in
        // ringCodes, and lastIndex counts skipped codes too. For example, codes [a, bad, c] give
        // rows 0 and 2 with lastIndex 2.
        for (code in ringCodes) {
            val nextIndex = index + 1
            val part = TrioZones.decodePart(code)
            if (part != null) {
                val lastIndex = ringCodes.size - 1
                val isOccupant = part == occupant
                val moveChanged = impl.f(onMovePriority)
                var onMove = impl.K()
                if (moveChanged || onMove === empty) {
                    onMove = y4(onMovePriority, activeZoneState, 4.toByte())
                    impl.f0(onMove)
                }
                // rowIndex is copied into a val so each row's callback keeps its own position.
                val rowIndex = index
                // `or` makes both checks run; the callback is rebuilt when either onMovePriority
                // or this row's position changes.
                val topChanged = impl.f(onMovePriority) or impl.d(rowIndex)
                var onToTop = impl.K()
                if (topChanged || onToTop === empty) {
                    onToTop = b60 { onPriorityToTop(onMovePriority, rowIndex, activeZoneState) }
                    impl.f0(onToTop)
                }
                // onEdit is rebuilt only when the part changes. selectedPartState is expected to
                // stay the same object.
                val partChanged = impl.d(part.ordinal)
                var onEdit = impl.K()
                if (partChanged || onEdit === empty) {
                    onEdit = t3(part, selectedPartState, 8.toByte())
                    impl.f0(onEdit)
                }
                PriorityPreferenceRow(rowIndex, part, lastIndex, isOccupant, onMove as q60, onToTop as b60,
                    onEdit as b60, impl, 0)
            }
            index = nextIndex
        }
        impl.p(false)
        impl.p(true)

        // Feedback appears only after a zone assignment has recorded a selection. Clearing the
        // selection removes it.
        val selection = zoneSelection(zoneSelectionState)
        if (selection == null) {
            impl.V(239485137)
            impl.p(false)
        } else {
            impl.V(239485138)
            PlacementFeedback(selection, appearance, currentScene(sceneState), signalStrength, impl,
                TrioAppearance.`$stable` shl 3)
            impl.p(false)
        }

        var onAssign = impl.K()
        // This is made once; it reads activeZoneState only when clicked, so a later tab change is
        // still picked up.
        if (onAssign === empty) {
            onAssign = wx(activeZoneState, pendingZoneState, 1.toByte())
            impl.f0(onAssign)
        }
        v4.g(onAssign as b60, fe0.L(bh1.b(base, 1.0f), 0.0f, 8.0f, 0.0f, 0.0f, 13), false, 0.0f, 0.0f, 0.0f,
            null, null, null, `ComposableSingletons$DrawingScreenKt`.INSTANCE.`getLambda$1463904312$app`(),
            impl, 54, 1020)
    } else {
        impl.Q()
    }
    return yt1.a
}

private fun onZoneTabSelected(zones: List<TrioZones.Zone>, activeZoneState: kt0, hoveredZoneState: kt0,
    index: Int): yt1 {
    // index must be a valid position in zones. It is, because the tab labels are built from this
    // same list.
    setActiveZone(activeZoneState, zones[index])
    // The hover from the previous tab would point at a zone that is no longer being edited, so it
    // is cleared.
    setHoveredZone(hoveredZoneState, null)
    return yt1.a
}

private fun onPriorityMoved(onMovePriority: r60, activeZoneState: kt0, from: Int, to: Int): yt1 {
    onMovePriority.invoke(activeZone(activeZoneState), from, to)
    return yt1.a
}

private fun onPriorityToTop(onMovePriority: r60, index: Int, activeZoneState: kt0): yt1 {
    // Moving to the top is a move to position 0 within the active zone, e.g. row 3 becomes (zone,
    // 3, 0).
    onMovePriority.invoke(activeZone(activeZoneState), index, 0)
    return yt1.a
}

private fun onPriorityEdit(part: TrioZones.Part, selectedPartState: kt0): yt1 {
    val settingsPart = TrioSettingsPart.of(part)
    // Parts that have no TrioSettingsPart leave the current selection unchanged.
    if (settingsPart != null) {
        setSelectedPart(selectedPartState, settingsPart)
    }
    return yt1.a
}

private fun onAssignZone(activeZoneState: kt0, pendingZoneState: kt0): yt1 {
    setPendingZone(pendingZoneState, activeZone(activeZoneState))
    return yt1.a
}

// Outside-parts card content.
private fun outsidePartsSection(
    settings: TrioSettings,
    enabled: Boolean,
    updateSettings: m60,
    sceneState: kt0,
    selectedPartState: kt0,
    scope: em,
    composer: po,
    changed: Int,
): yt1 {
    val shouldRender = (changed and 0x11) != 16
    val impl = composer as g70
    if (impl.N(changed and 1, shouldRender)) {
        val scene = currentScene(sceneState)
        var onPartSelect = impl.K()
        val empty = no.a
        // Made once; it captures only selectedPartState.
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
        DrawingOutsideParts(settings, scene, enabled, onPartSelect as m60, onOrderChange as m60, impl,
            TrioSettings.`$stable` or 0xc00)
    } else {
        impl.Q()
    }
    return yt1.a
}

private fun onOutsidePartSelected(selectedPartState: kt0, part: TrioSettingsPart): yt1 {
    setSelectedPart(selectedPartState, part)
    return yt1.a
}

private fun onOutOrderChanged(updateSettings: m60, outOrder: IntArray): yt1 {
    updateSettings.invoke(m(outOrder, 16.toByte()))
    return yt1.a
}

private fun saveOutOrder(outOrder: IntArray, repository: SettingsRepository): yt1 {
    repository.setOutOrder(outOrder)
    return yt1.a
}

private fun onZoneAssigned(
    settings: TrioSettings,
    zone: TrioZones.Zone,
    updateSettings: m60,
    zoneSelectionState: kt0,
    pendingZoneState: kt0,
    part: TrioZones.Part?,
): yt1 {
    // A null part clears the zone in the new settings. The selection below is then cleared as
    // well, so no placement feedback remains for an empty zone.
    val next = TrioZones.withPiece(settings, zone.ordinal, part)
    // Both the new and the previous settings are handed on, because saveZoneAssignment needs both
    // of them.
    updateSettings.invoke(ux(next, settings, 1.toByte()))
    setZoneSelection(zoneSelectionState, if (part != null) ZoneSelection(zone, part) else null)
    // The pending zone is cleared last, after the settings and the selection have been updated.
    setPendingZone(pendingZoneState, null)
    return yt1.a
}

private fun saveZoneAssignment(settings: TrioSettings, next: TrioSettings, repository: SettingsRepository): yt1 {
    applyZoneAssignment(settings, repository, next)
    return yt1.a
}

private fun onPartEdit(pendingZoneState: kt0, selectedPartState: kt0, part: TrioZones.Part): yt1 {
    // The zone picker is closed before the part editor opens, so the two are never open together.
    setPendingZone(pendingZoneState, null)
    setSelectedPart(selectedPartState, TrioSettingsPart.of(part))
    return yt1.a
}

private fun onZonePickerDismissed(pendingZoneState: kt0): yt1 {
    setPendingZone(pendingZoneState, null)
    return yt1.a
}

private fun onRoleColorPicked(roleColorState: kt0, colorPickerState: kt0, color: RoleColor): yt1 {
    setRoleColor(roleColorState, color)
    // Picking a color also closes the picker. The color itself is delivered only when the editor
    // is dismissed.
    setColorPickerOpen(colorPickerState, false)
    return yt1.a
}

private fun onEditRequested(dismissPendingState: kt0, colorPickerState: kt0): yt1 {
    // This only marks the dismiss as pending; dismissEditor runs onDismiss on the next close.
    setDismissPending(dismissPendingState, true)
    setColorPickerOpen(colorPickerState, false)
    return yt1.a
}

private fun onColorPickerDismissed(colorPickerState: kt0): yt1 {
    setColorPickerOpen(colorPickerState, false)
    return yt1.a
}

private fun isColorPickerOpen(colorPickerState: kt0): Boolean {
    // The state must hold a non-null Boolean; any other value makes this cast throw.
    return colorPickerState.value as Boolean
}

// Closes the editor, handing on a picked role color and running a pending dismiss.
private fun dismissEditor(
    onDismiss: b60,
    selectedPartState: kt0,
    roleColorState: kt0,
    onRoleColor: m60,
    dismissPendingState: kt0,
): yt1 {
    // The selection is cleared first, so the editor is already closed when the callbacks below
    // run.
    setSelectedPart(selectedPartState, null)
    val color = roleColor(roleColorState)
    if (color != null) {
        // The stored color is cleared before it is handed on, so a nested close does not deliver
        // it twice.
        setRoleColor(roleColorState, null)
        onRoleColor.invoke(color)
    }
    if (isDismissPending(dismissPendingState)) {
        // The flag is reset before onDismiss runs, so each edit request dismisses at most once.
        setDismissPending(dismissPendingState, false)
        onDismiss.invoke()
    }
    return yt1.a
}
