/*
 * Shows the seven part cards of the Settings tab and the settings sheet they open. The cards and
 * the sheet share state only through the screen's holders. A card tap stores its TrioSettingsPart
 * in onNavigate, and PartSheet reads that holder to show or hide the sheet. A colour choice in the
 * sheet stores a role in onAbout, which brings up RoleColorPicker. held is the unchecked cast that
 * lets both sides read and write those holders as MutableState.
 */
@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.bralefen.honorduo.R
import io.github.bralefen.honorduo.model.TrioSettings
import top.yukonga.miuix.kmp.basic.Card
import top.yukonga.miuix.kmp.preference.ArrowPreference
import unnamed.ValueHolder
import unnamed.g70

/** A part card: the part whose settings sheet it opens, its title, summary and icon. */
private class PartCard(val part: TrioSettingsPart, val title: Int, val summary: Int, val icon: Int)

/**
 * The list order is the order of the cards on screen. Each part appears once, and its part value
 * is exactly what a tap stores in onNavigate.
 */
private val partCards = listOf(
    PartCard(TrioSettingsPart.Appearance, R.string.section_appearance, R.string.card_appearance_summary, R.drawable.ic_card_appearance),
    PartCard(TrioSettingsPart.Battery, R.string.card_battery_title, R.string.card_battery_summary, R.drawable.ic_card_battery),
    PartCard(TrioSettingsPart.Wifi, R.string.card_wifi_title, R.string.card_wifi_summary, R.drawable.ic_card_wifi),
    PartCard(TrioSettingsPart.Mobile, R.string.card_mobile_title, R.string.card_mobile_summary, R.drawable.ic_card_signal),
    PartCard(TrioSettingsPart.Type, R.string.card_type_title, R.string.card_type_summary, R.drawable.ic_card_type),
    PartCard(TrioSettingsPart.Readouts, R.string.card_readouts_title, R.string.card_readouts_summary, R.drawable.ic_card_readouts),
    PartCard(TrioSettingsPart.Clock, R.string.card_clock_title, R.string.card_clock_summary, R.drawable.ic_card_clock),
)

/** The part cards; a tap opens the part's settings sheet (the screen's `onNavigate` holder), greyed while the glyph is off. */
@Composable
internal fun PartCards(screen: SettingsScreenContent) {
    /**
     * Read once outside the loop. Every card writes to the same holder, so the latest tap decides
     * which sheet opens.
     */
    val open = screen.onNavigate.held
    Card(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
        for (card in partCards) {
            // enabled is the master switch (settings.enabled as passed into
            // SettingsScreenContent), so the cards are greyed and untappable while it is off.
            ArrowPreference(
                title = stringResource(card.title),
                summary = stringResource(card.summary),
                startAction = { Image(painterResource(card.icon), null, Modifier.size(32.dp)) },
                insideMargin = settingsItemMargin,
                enabled = screen.enabled,
                onClick = { open.value = card.part },
            )
        }
    }
}

/**
 * The settings sheet of the part in the screen's `onNavigate` holder, with the colour picker of the
 * role in `onAbout`; the sheet's "reset colours" asks first (`onExport`, [ColorResetDialog]).
 */
@Composable
internal fun PartSheet(screen: SettingsScreenContent, settings: TrioSettings, edit: (Any?) -> Any?) {
    // Both holders come from the screen and outlive this call. Opening and closing the sheet, and
    // picking a colour, all happen by writing them.
    val open = screen.onNavigate.held
    val picked = screen.onAbout.held
    // The last part stays shown while the sheet slides out.
    val last = remember { arrayOfNulls<TrioSettingsPart>(1) }
    (open.value as? TrioSettingsPart)?.let { last[0] = it }
    // Returns without composing anything until a card has been tapped once. The one-slot array is
    // not observed by Compose, so updating it during composition does not schedule another
    // recomposition.
    val part = last[0] ?: return
    // The sheet is visible only while onNavigate holds a part. The first three callbacks store a
    // picked role in onAbout, raise the onExport dialog flag, and clear onNavigate so the sheet
    // closes.
    PartControlsKt.PartSettingsSheet(
        open.value != null, part, settings, edit, { picked.value = it }, { screen.onExport.flag.value = true },
        { open.value = null }, {}, null, null, g70.of(currentComposer), 0, 0x300,
    )
    // Only null or a RoleColor may be stored in onAbout, since this cast throws on any other
    // value. The picker's dismiss clears the holder.
    RoleColorPicker(picked.value as RoleColor?, settings, edit) { picked.value = null }
}

/**
 * The receiver must be a MutableState at runtime. Its value type is not checked, so each reader
 * casts the value it gets.
 */
@Suppress("UNCHECKED_CAST")
internal val ValueHolder<*>.held: MutableState<Any?> get() = this as MutableState<Any?>
