/*
 * Draws the settings screen's bottom navigation in one of three styles, with the highlight pill
 * and the highlighted tab both tied to one shared drag position. The style constant picks the
 * bar's shape, surface and insets, and the labels constant picks what each item shows. A tap on an
 * item calls onSelect directly; taps and drags across the bar go through the drag state, which
 * also receives onSelect.
 */
@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.lens
import com.kyant.backdrop.effects.vibrancy
import io.github.bralefen.honorduo.R
import kotlin.math.roundToInt
import top.yukonga.miuix.kmp.theme.MiuixTheme

/** `nav_style`: a bar across the bottom, a floating capsule (1), or a capsule of liquid glass. */
const val NAV_STYLE_DOCKED = 0
/**
 * Any other value, including the floating 1, takes the else branch in SettingsNavigationBar: a
 * shadowed capsule on the plain surface colour.
 */
const val NAV_STYLE_LIQUID = 2

/** `nav_labels`: each tab shows its icon, its text, or both. */
const val NAV_LABELS_ICON = 0
const val NAV_LABELS_TEXT = 1
/**
 * NavigationItem tests only against ICON and TEXT, so 2 or any unknown value shows both the icon
 * and the text.
 */
const val NAV_LABELS_BOTH = 2

/**
 * The bottom bar: one item per tab and a pill under the current one. A tap or a drag across the
 * bar ([navigationDragInput]) moves the pill and selects a tab; the liquid style draws the bar as
 * glass over [backdrop], the page behind it.
 */
@Composable
internal fun SettingsNavigationBar(
    tabs: List<SettingsTab>,
    selectedIndex: Int,
    navStyle: Int,
    navLabels: Int,
    backdrop: Backdrop,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = MiuixTheme.colorScheme
    val state = rememberNavigationDragState(selectedIndex, tabs.size, onSelect)
    val docked = navStyle == NAV_STYLE_DOCKED
    // A 50 percent corner radius fully rounds the short sides, which gives the capsule shape.
    val shape = if (docked) RectangleShape else RoundedCornerShape(percent = 50)
    val surface = when (navStyle) {
        NAV_STYLE_DOCKED -> Modifier.background(colors.surface)
        // Liquid glass draws the backdrop through vibrancy, a 4dp blur and a lens, then lays the
        // surface colour over it at 35% opacity.
        NAV_STYLE_LIQUID -> Modifier.drawBackdrop(
            backdrop = backdrop,
            shape = { shape },
            effects = {
                vibrancy()
                blur(4.dp.toPx())
                lens(12.dp.toPx(), 24.dp.toPx())
            },
            onDrawSurface = { drawRect(colors.surface.copy(alpha = 0.35f)) },
        )
        else -> Modifier.shadow(8.dp, shape).background(colors.surface, shape)
    }
    // Modifier order matters here. The docked bar draws its surface before the nav-bar padding, so
    // its colour runs under the system bar; the capsule is padded first, so it floats inset above
    // the system bar.
    val placement = if (docked) {
        Modifier.fillMaxWidth().then(surface).navigationBarsPadding()
    } else {
        Modifier.navigationBarsPadding().padding(horizontal = 24.dp, vertical = 12.dp).then(surface)
    }
    // The height applies after the placement's padding, so the bar's content area is 64dp tall in
    // every style.
    BoxWithConstraints(modifier.then(placement).height(64.dp).fillMaxWidth().navigationDragInput(state)) {
        // For example, 360dp of width and three tabs give 120dp slots; position 1.5 shifts the
        // pill 180dp, halfway between the second and third items.
        val slot = maxWidth / tabs.size
        // The pill follows the drag position, in tabs, between the items.
        Box(
            Modifier
                .offset { IntOffset((state.position * slot.toPx()).roundToInt(), 0) }
                .width(slot)
                .fillMaxHeight()
                .padding(6.dp)
                .clip(RoundedCornerShape(percent = 50))
                .background(colors.secondaryContainer.copy(alpha = 0.6f)),
        )
        Row(Modifier.fillMaxSize()) {
            // The highlight follows the rounded drag position, not selectedIndex, so it moves once
            // the pill passes halfway; 1.5 rounds to 2.
            val current = state.position.roundToInt()
            tabs.forEachIndexed { index, tab ->
                NavigationItem(tab, index == current, navLabels, { onSelect(index) }, Modifier.weight(1f))
            }
        }
    }
}

/**
 * Draws one tab's item: its icon, label or both, in the selected or secondary tint. The item is
 * merged into one accessible tab node that reports its selected state and clicks through onClick.
 */
@Composable
private fun NavigationItem(tab: SettingsTab, selected: Boolean, navLabels: Int, onClick: () -> Unit, modifier: Modifier) {
    val colors = MiuixTheme.colorScheme
    val label = stringResource(tab.labelRes)
    val tint = if (selected) colors.primary else colors.onSurfaceSecondary
    Column(
        modifier = modifier.fillMaxHeight().semantics(mergeDescendants = true) {
            role = Role.Tab
            this.selected = selected
            onClick(label) { onClick(); true }
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (navLabels != NAV_LABELS_TEXT) {
            Image(
                painter = painterResource(tabIcon(tab)),
                contentDescription = if (navLabels == NAV_LABELS_ICON) label else null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(tint),
            )
        }
        if (navLabels != NAV_LABELS_ICON) {
            Text(label, color = tint, style = MiuixTheme.textStyles.footnote1)
        }
    }
}

/**
 * The when is exhaustive over SettingsTab, so adding a tab fails to compile until that tab gets an
 * icon here.
 */
private fun tabIcon(tab: SettingsTab): Int = when (tab) {
    SettingsTab.Layout -> R.drawable.ic_lucide_circle_dot
    SettingsTab.Settings -> R.drawable.ic_lucide_sliders_horizontal
    SettingsTab.About -> R.drawable.ic_lucide_info
}
