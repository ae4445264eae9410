/*
 * Composes the Layout tab from the screen's shared holders. The editor list, the role-colour
 * picker and the colour-reset dialog are all drawn here, so opening the picker or the dialog only
 * takes a write to its holder.
 */
@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import unnamed.ss0

/**
 * The Layout tab: the drawing editor. The preview's theme is the screen's `onThemeChange` holder; a
 * part sheet's colour row opens the role-colour picker (`onAbout`), its "reset colours" the colour-reset
 * dialog (`onExport`), as on the Settings tab.
 */
@Composable
fun LayoutPage(screen: SettingsScreenContent) {
    val settings = screen.settingsState.value
    // The editor is rebuilt when the onLanguage holder changes.
    val edit = remember(screen.onLanguage) { screen.editor() }
    val picked = screen.onAbout.held
    // Recomputed only when the onThemeChange holder object itself changes, not on every
    // recomposition.
    val theme = remember(screen.onThemeChange) { ss0(screen.onThemeChange.held) }
    // The settings as stored for another glyph style, for the style cards' previews.
    val forStyle = remember(screen.repository) { screen.repository::settingsForStyle }
    SettingsPageList(screen) {
        drawingTab(settings, theme, forStyle, edit, { picked.value = it }, { screen.onExport.flag.value = true })
    }
    // A null value keeps the picker closed, and dismissing it writes null back.
    RoleColorPicker(picked.value as RoleColor?, settings, edit) { picked.value = null }
    ColorResetDialog(screen)
}
