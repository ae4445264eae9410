@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.runtime.Composable

/** The Settings tab (its rows come with the Settings tab's issue). */
@Composable
fun SettingsPage(screen: SettingsScreenContent) {
    SettingsPageList(screen) {
    }
}
