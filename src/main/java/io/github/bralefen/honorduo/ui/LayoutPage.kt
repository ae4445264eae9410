@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.runtime.Composable

/** The Layout tab: the drawing editor (its items come with the Layout tab's issue). */
@Composable
fun LayoutPage(screen: SettingsScreenContent) {
    SettingsPageList(screen) {
    }
}
