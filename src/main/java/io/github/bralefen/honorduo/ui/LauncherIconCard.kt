/*
 * Shows a switch that hides or shows the app's launcher icon by disabling or enabling a launcher
 * alias component through PackageManager. The switch starts from the alias's current enabled
 * setting. After each change it reads that setting back instead of trusting the requested value.
 */
@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.bralefen.honorduo.R
import top.yukonga.miuix.kmp.basic.Card
import top.yukonga.miuix.kmp.preference.SwitchPreference
import unnamed.UiComposer
import unnamed.g70

/** The launcher entry of the manifest; disabling it hides the app's icon, MainActivity stays reachable. */
private const val LAUNCHER_ALIAS = "io.github.bralefen.honorduo.ui.LauncherAlias"

/** The About page's card that hides or shows the launcher icon, showing whether it is hidden now. */
@Composable
fun LauncherIconCard() {
    val context = LocalContext.current
    // Keyed on the context, so the ComponentName and the hidden state are rebuilt only for a new
    // context.
    val alias = remember(context) { ComponentName(context.packageName, LAUNCHER_ALIAS) }
    // Read once per context; a change made to the component elsewhere shows only after the context
    // changes or the switch is used.
    var hidden by remember(context) { mutableStateOf(isIconHidden(context, alias)) }
    Card(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
        // DONT_KILL_APP asks the system not to stop the app when the component state changes, so
        // the settings screen stays open.
        SwitchPreference(
            checked = hidden,
            onCheckedChange = { hide ->
                context.packageManager.setComponentEnabledSetting(
                    alias,
                    if (hide) PackageManager.COMPONENT_ENABLED_STATE_DISABLED else PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP,
                )
                hidden = isIconHidden(context, alias)
            },
            title = stringResource(R.string.about_hide_icon),
            summary = stringResource(R.string.about_hide_icon_summary),
        )
    }
}

/** The alias is enabled by default (the manifest's state), so only an explicit DISABLED hides the icon. */
private fun isIconHidden(context: Context, alias: ComponentName) =
    context.packageManager.getComponentEnabledSetting(alias) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED

/** [LauncherIconCard] as explicit-composer code calls it. */
fun LauncherIconCard(composer: UiComposer, changed: Int) = g70.of(composer).compose { LauncherIconCard() }
