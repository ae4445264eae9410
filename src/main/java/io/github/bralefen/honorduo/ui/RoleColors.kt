/*
 * Backs role-colour editing in the part sheets. colorFor reads a role's dark or light colour from
 * the settings, Swatch shows a packed colour, and RoleColorPicker edits both colours of one role
 * in a bottom sheet. When the picker opens, it copies the role's two colours into local state, and
 * a tab chooses which side the colour picker changes. On confirm or reset it passes onEdit a
 * function that takes the SettingsRepository and calls setRoleColor with both colours.
 */
@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.bralefen.honorduo.R
import io.github.bralefen.honorduo.model.TrioSettings
import top.yukonga.miuix.kmp.basic.ColorPicker
import top.yukonga.miuix.kmp.basic.TabRow
import top.yukonga.miuix.kmp.basic.TextButton
import top.yukonga.miuix.kmp.overlay.OverlayBottomSheet
import top.yukonga.miuix.kmp.theme.MiuixTheme
import unnamed.g70
import unnamed.UiComposer

/** The colour of [role] on dark (or light) status bars; 0 leaves a clock colour unset (the clock's own). */
fun colorFor(settings: TrioSettings, role: RoleColor, dark: Boolean): Int = when (role) {
    // Each role reads a pair of settings fields, and dark selects the OnDark one.
    RoleColor.Low -> if (dark) settings.lowOnDark else settings.lowOnLight
    RoleColor.Charging -> if (dark) settings.chargingOnDark else settings.chargingOnLight
    RoleColor.Critical -> if (dark) settings.criticalOnDark else settings.criticalOnLight
    RoleColor.HighTemp -> if (dark) settings.highTempOnDark else settings.highTempOnLight
    RoleColor.ClockWeekday -> if (dark) settings.clockWeekdayColorOnDark else settings.clockWeekdayColorOnLight
    RoleColor.ClockDate -> if (dark) settings.clockDateColorOnDark else settings.clockDateColorOnLight
    RoleColor.ClockLunar -> if (dark) settings.clockLunarColorOnDark else settings.clockLunarColorOnLight
}

/** A small round sample of a packed colour. */
@Composable
fun Swatch(color: Int) {
    // Color(Int) reads the int as packed ARGB, so an unset 0 draws transparent and only the border
    // shows.
    Box(
        Modifier.size(20.dp).clip(CircleShape).background(Color(color))
            .border(1.dp, MiuixTheme.colorScheme.dividerLine, CircleShape),
    )
}

/** [Swatch] as explicit-composer code calls it. */
fun Swatch(color: Int, composer: UiComposer, changed: Int) = g70.of(composer).compose { Swatch(color) }

/**
 * The colour picker a part sheet's colour rows open: shown while [role] is not null, it edits the
 * role's colour on dark and on light status bars. Confirm hands [onEdit] an edit storing both, "use
 * default" one storing the defaults; either then closes it through [onDismissRequest], as Cancel does.
 */
@Composable
fun RoleColorPicker(role: RoleColor?, settings: TrioSettings, onEdit: (Any?) -> Any?, onDismissRequest: () -> Unit) {
    // The last role stays shown while the sheet slides out.
    val last = remember { arrayOfNulls<RoleColor>(1) }
    // This is a plain remembered array rather than state, so writing to it causes no
    // recomposition.
    if (role != null) last[0] = role
    // Nothing is drawn until a role has been opened at least once.
    val shown = last[0] ?: return
    OverlayBottomSheet(role != null, title = stringResource(shown.labelRes), onDismissRequest = onDismissRequest) {
        // Keyed on the role, so opening a different role restarts the dark, light and tab state
        // from that role's colours.
        key(shown) {
            // Read only when the key starts; settings changes made while the same role stays open
            // do not refresh it.
            var dark by remember { mutableIntStateOf(colorFor(settings, shown, true)) }
            var light by remember { mutableIntStateOf(colorFor(settings, shown, false)) }
            // The tab being edited: 0 on dark, 1 on light.
            var side by remember { mutableIntStateOf(0) }
            fun save(d: Int, l: Int) {
                onEdit.invoke { repository: SettingsRepository -> repository.setRoleColor(shown, d, l) }
                onDismissRequest()
            }
            Column(Modifier.padding(horizontal = 24.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(stringResource(R.string.color_dialog_summary), color = MiuixTheme.colorScheme.onSurfaceVariantSummary, style = MiuixTheme.textStyles.body2)
                TabRow(listOf(stringResource(R.string.color_on_dark), stringResource(R.string.color_on_light)), side, { side = it })
                // Rebuilding the picker on a tab switch makes it start from the other side's
                // colour.
                key(side) {
                    ColorPicker(Color(if (side == 0) dark else light), { c -> if (side == 0) dark = c.toArgb() else light = c.toArgb() })
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val defaults = TrioSettings.defaults()
                    // Reset stores both default colours, so it also resets the side whose tab is
                    // not shown.
                    TextButton(stringResource(R.string.color_reset_default), { save(colorFor(defaults, shown, true), colorFor(defaults, shown, false)) }, Modifier.weight(1f))
                    TextButton(stringResource(R.string.cancel), onDismissRequest, Modifier.weight(1f))
                    // Confirm also stores a side the user never touched, which keeps the colour it
                    // opened with.
                    TextButton(stringResource(R.string.confirm), { save(dark, light) }, Modifier.weight(1f), primary = true)
                }
            }
        }
    }
}
