@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import io.github.bralefen.honorduo.model.Prefs
import io.github.bralefen.honorduo.model.TrioSettings
import unnamed.ss0

/**
 * The Layout tab: the drawing editor. The preview's theme is the screen's `onThemeChange` holder; a
 * part sheet's colour row opens the role-colour picker (`onAbout`), its "reset colours" the colour-reset
 * dialog (`onExport`), as on the Settings tab.
 */
@Composable
fun LayoutPage(screen: SettingsScreenContent) {
    val settings = screen.settingsState.value
    val context = LocalContext.current
    val edit = remember(screen.onLanguage) { screen.editor() }
    val picked = screen.onAbout.state
    val theme = remember(screen.onThemeChange) { ss0(screen.onThemeChange.state) }
    // The settings as stored for another glyph style, for the style cards' previews.
    val forStyle = remember(context) {
        val prefs = context.getSharedPreferences(Prefs.GROUP, Context.MODE_PRIVATE)
        val density = context.resources.displayMetrics.density
        { style: Int -> TrioSettings.from(prefs, density, style) }
    }
    SettingsPageList(screen) {
        drawingTab(settings, theme, forStyle, edit, { picked.value = it }, { screen.onExport.flag.value = true })
    }
    RoleColorPicker(picked.value as RoleColor?, settings, edit) { picked.value = null }
    ColorResetDialog(screen)
}

@Suppress("UNCHECKED_CAST")
private val unnamed.ValueHolder<*>.state: MutableState<Any?> get() = this as MutableState<Any?>
