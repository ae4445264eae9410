@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.bralefen.honorduo.R
import top.yukonga.miuix.kmp.basic.BasicComponent
import top.yukonga.miuix.kmp.basic.Card

/** A part card: the part whose settings sheet it opens, its title, summary and icon. */
private class PartCard(val part: TrioSettingsPart, val title: Int, val summary: Int, val icon: Int)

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
    @Suppress("UNCHECKED_CAST")
    val open = screen.onNavigate as androidx.compose.runtime.MutableState<Any?>
    Card(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
        for (card in partCards) {
            Row(
                Modifier.clickable(screen.enabled) { open.value = card.part }.padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(painterResource(card.icon), null, Modifier.size(32.dp))
                BasicComponent(stringResource(card.title), summary = stringResource(card.summary), enabled = screen.enabled)
            }
        }
    }
}
