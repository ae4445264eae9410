package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import io.github.bralefen.honorduo.R
import io.github.bralefen.honorduo.render.TrioZones
import unnamed.am
import unnamed.bh1
import unnamed.da
import unnamed.ds
import unnamed.ek
import unnamed.fe0
import unnamed.g70
import unnamed.g91
import unnamed.gd1
import unnamed.ge0
import unnamed.gi0
import unnamed.gr0
import unnamed.gs
import unnamed.hp
import unnamed.hp1
import unnamed.hq1
import unnamed.ja0
import unnamed.jc
import unnamed.jr0
import unnamed.k3
import unnamed.ko1
import unnamed.lf
import unnamed.m2
import unnamed.n91
import unnamed.no
import unnamed.nv
import unnamed.ot
import unnamed.p61
import unnamed.pd1
import unnamed.pk0
import unnamed.pm1
import unnamed.po
import unnamed.pp1
import unnamed.ps
import unnamed.pt
import unnamed.q91
import unnamed.qp1
import unnamed.rd1
import unnamed.sq0
import unnamed.ss1
import unnamed.t61
import unnamed.u61
import unnamed.u80
import unnamed.v4
import unnamed.v61
import unnamed.vi0
import unnamed.z9
import unnamed.zl
import unnamed.zr

private fun PriorityPreferenceRow(
    index: Int,
    part: TrioZones.Part,
    lastIndex: Int,
    showingNow: Boolean,
    onMove: (Int, Int) -> Unit,
    onRemove: () -> Unit,
    onEdit: () -> Unit,
    composer: po,
    changed: Int,
) {
    var flags = changed
    val g = composer as g70
    g.W(-1281249957)
    // A nonzero group in the caller's changed value is kept as given; the check runs only when the
    // caller left the group at 0.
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
    val dirty = if ((0x180000 and changed) == 0) flags or (if (g.h(onEdit)) 1048576 else 524288) else flags
    // Each parameter owns a 3-bit group starting at bit 1 (index at bits 1-3, part at 4-6, on to
    // onEdit at 19-21); 4 in a group marks a changed value and 2 an unchanged one. 0x92493 keeps
    // bit 0 plus the low bit of each group, and 599186 (0x92492) is matched only when every group
    // reads 2 and bit 0 is clear.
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
        // The handler captures onEdit, so it is rebuilt only when onEdit's group (0x380000) reads
        // 4 (1048576) or nothing is stored yet.
        val onEditChanged = (dirty and 0x380000) == 1048576
        var handler = g.K()
        val empty = no.a
        if (onEditChanged || handler === empty) {
            // Pointer input on the label area triggers editing of this entry
            handler = PointerInputEventHandler {
                zr.k(this) { onEdit() }
            }
            g.f0(handler)
        }
        val pointerHandler = handler as PointerInputEventHandler
        val labelModifier = weighted.c(pm1(part, onEdit, null, pointerHandler, 4))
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
        // The first entry reads as showing only while showingNow holds; otherwise it is labelled
        // first, with a fixed position of 1.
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
            // Positions are 1-based for display, so index 2 is shown as 3.
            summary = ps.V(R.string.drawing_priority_fallback, arrayOf<Any>(index + 1), g)
            g.p(false)
        }
        // Only the top entry takes the selected colors and widget state.
        val selected = index == 0
        val margin = settingsItemMargin
        var noOp = g.K()
        if (noOp === empty) {
            noOp = {}
            g.f0(noOp)
        }
        val onClick = noOp as () -> Unit
        val titleColor = jc.b(0L, g, 3)
        val colorSchemeLocal = am.a
        val selectedTitleColor = jc.b((g.j(colorSchemeLocal) as zl).h(), g, 2)
        val summaryColor = jc.a(0L, g, 3)
        val selectedSummaryColor = jc.a((g.j(colorSchemeLocal) as zl).h(), g, 2)
        val textColorsChanged = g.f(titleColor) or g.f(selectedTitleColor) or g.f(summaryColor) or
            g.f(selectedSummaryColor)
        var rememberedTextColors = g.K()
        // Rebuilt when any of the four colors changes, so selected and unselected text stay paired
        // with the current scheme.
        if (textColorsChanged || rememberedTextColors === empty) {
            rememberedTextColors = u61(titleColor, selectedTitleColor, summaryColor, selectedSummaryColor)
            g.f0(rememberedTextColors)
        }
        val textColors = rememberedTextColors as u61
        val schemeLocal = am.a
        val primary = (g.j(schemeLocal) as zl).h()
        val accent = ((g.j(schemeLocal) as zl).i.value as ek).a
        val widgetColorsChanged = g.e(primary) or g.e(accent)
        var rememberedWidgetColors = g.K()
        if (widgetColorsChanged || rememberedWidgetColors === empty) {
            rememberedWidgetColors = p61(primary, accent)
            g.f0(rememberedWidgetColors)
        }
        val widgetColors = rememberedWidgetColors as p61
        val currentOnClick = pt.H(onClick, g)
        val currentLocal = pt.H(g.j(hp.l) as u80, g)
        val currentTitleColor = if (selected) textColors.b else textColors.a
        val currentSummaryColor = if (selected) textColors.d else textColors.c
        g.V(130785980)
        val widgetPosition = t61.Start
        val leading = fe0.O(1762610322, sq0(widgetPosition, selected, widgetColors), g)
        g.p(false)
        val trailing = fe0.O(1722330491, v61(widgetPosition, selected, widgetColors), g)
        val clickChanged = g.f(currentOnClick) or g.g(true) or g.f(currentLocal) or g.g(selected)
        var rememberedClick = g.K()
        if (clickChanged || rememberedClick === empty) {
            rememberedClick = nv(currentOnClick, selected, currentLocal)
            g.f0(rememberedClick)
        }
        ds.H(modifier, title, currentTitleColor, summary, currentSummaryColor, leading, trailing, null, margin,
            rememberedClick as () -> Unit, g91(3), true, null, g, 1572864, 0, 17408)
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
        val canMoveUp = index > 0
        // The move lambdas capture both index and onMove; rebuilding on either keeps a moved row
        // from reporting its old position.
        val onMoveChanged = (dirty and 0xe000) == 16384
        val indexChanged = (dirty and 0xe) == 4
        var moveUp = g.K()
        if (indexChanged || onMoveChanged || moveUp === empty) {
            // Offsets are relative: -1 moves toward the front, +1 toward the back.
            moveUp = { onMove(index, -1) }
            g.f0(moveUp)
        }
        OrderButton(upIcon, moveUpLabel, canMoveUp, moveUp as () -> Unit, g, 0)
        val downIcon = hq1.i(R.drawable.ic_lucide_chevron_down, g)
        val moveDownLabel = R.string.drawing_priority_move_down
        // The last row cannot move down; with one entry, index 0 equals lastIndex and both moves
        // are disabled.
        val canMoveDown = index < lastIndex
        var moveDown = g.K()
        if (indexChanged || onMoveChanged || moveDown === empty) {
            moveDown = { onMove(index, 1) }
            g.f0(moveDown)
        }
        OrderButton(downIcon, moveDownLabel, canMoveDown, moveDown as () -> Unit, g, 0)
        val removeIcon = hq1.i(R.drawable.ic_lucide_x, g)
        val removeLabel = R.string.drawing_priority_remove
        val onRemoveChanged = (dirty and 0x70000) == 131072
        var remove = g.K()
        if (onRemoveChanged || remove === empty) {
            remove = { onRemove() }
            g.f0(remove)
        }
        // Removal is always enabled, including on the last remaining entry.
        OrderButton(removeIcon, removeLabel, true, remove as () -> Unit, g, 384)
        g.p(true)
        g.p(true)
    } else {
        g.Q()
    }
    // The recorded call repeats this function with the original arguments and bit 0 set in
    // changed.
    g.r()?.d = { nextComposer, _ ->
        PriorityPreferenceRow(index, part, lastIndex, showingNow, onMove, onRemove, onEdit, nextComposer,
            gs.S(changed or 1))
    }
}

internal fun SceneChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    composer: po,
    changed: Int,
) {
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
    // Three groups here: text at bits 1-3, selected at 4-6, onClick at 7-9; 0x93 against 146
    // (0x92) matches only when all read unchanged and bit 0 is clear.
    if (g.N(dirty and 1, (dirty and 0x93) != 146)) {
        val shape = n91.a(999.0f)
        val clipped = ge0.h(gr0.a, shape)
        val background: Long
        if (selected) {
            g.V(624825384)
            background = pt.p(g).h()
            g.p(false)
        } else {
            g.V(624901179)
            background = pt.p(g).k()
            g.p(false)
        }
        val filled = ss1.l(clipped, background, v4.u)
        // The semantics lambda captures selected, so it is rebuilt when that group reads 4 (32).
        val selectedChanged = (dirty and 0x70) == 32
        var semantics = g.K()
        if (selectedChanged || semantics === no.a) {
            semantics = { properties: rd1 -> pd1.c(selected, properties) }
            g.f0(semantics)
        }
        val chipModifier = fe0.J(
            v4.o(gd1.a(filled, semantics as (rd1) -> Unit), false, g91(3), null, onClick, 11),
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
        // Text color follows the same selected split as the background so the label stays readable
        // on either fill.
        if (selected) {
            g.V(-1207430872)
            textColor = pt.p(g).c()
            g.p(false)
        } else {
            g.V(-1207361029)
            textColor = (pt.p(g).S.value as ek).a
            g.p(false)
        }
        pt.f(text, null, textColor, 0L, null, null, 0L, ko1(3), 0L, 0, false, 0, 0, style, g, dirty and 0xe, 0, 130042)
        g.p(true)
    } else {
        g.Q()
    }
    g.r()?.d = { nextComposer, _ ->
        SceneChip(text, selected, onClick, nextComposer, gs.S(changed or 1))
    }
}

fun SceneSelector(
    scene: PreviewScene,
    onSelect: (PreviewScene) -> Unit,
    modifier: jr0?,
    composer: po,
    changed: Int,
    defaults: Int,
) {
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
    // Bit 4 of defaults means the caller omitted modifier; its group is then set to 0x180 with no
    // comparison, and the fallback is substituted below.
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
        // The item content captures scene and onSelect, so a change in either group rebuilds it.
        val inputsChanged = (dirty and 0xe) == 4 || (dirty and 0x70) == 32
        var content = g.K()
        if (inputsChanged || content === no.a) {
            content = { scope: pk0 ->
                scope.items(PreviewScene.entries, key = { it.name }) { entry ->
                    SceneChip(entry.name, entry == scene, { onSelect(entry) }, currentComposer, 0)
                }
            }
            g.f0(content)
        }
        ot.f(actualModifier, null, null, spacing, null, null, false, null, content as (pk0) -> Unit, g,
            ((dirty shr 6) and 0xe) or 0x6000, 494)
    } else {
        g.Q()
    }
    g.r()?.d = { nextComposer, _ ->
        SceneSelector(scene, onSelect, actualModifier, nextComposer, gs.S(changed or 1), defaults)
    }
}

private fun SignalOutOfRingNotice(composer: po, changed: Int) {
    val g = composer as g70
    g.W(1620458170)
    // With no parameters, the changed value alone decides whether the body runs.
    if (g.N(changed and 1, changed != 0)) {
        val modifier = gr0.a
        // Fills the full width, with 18 horizontal and 10 vertical padding.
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
        val colorSchemeLocal = am.a
        val tint = (g.j(colorSchemeLocal) as zl).h()
        ja0.a(icon, null, bh1.e(modifier, 16.0f), tint, g, 432)
        val text = ps.U(R.string.drawing_signal_out_of_ring_notice, g)
        val style = (g.j(qp1.a) as pp1).d()
        pt.f(text, null, (g.j(colorSchemeLocal) as zl).g(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, g,
            0, 0, 131066)
        g.p(true)
    } else {
        g.Q()
    }
    g.r()?.d = { nextComposer, _ ->
        SignalOutOfRingNotice(nextComposer, gs.S(changed or 1))
    }
}
