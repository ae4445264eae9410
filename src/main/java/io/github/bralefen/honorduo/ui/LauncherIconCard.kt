@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.runtime.Composable
import unnamed.UiComposer
import unnamed.g70

/** The About page's card that hides or shows the launcher icon; its switch comes with the About page's issue. */
@Composable
fun LauncherIconCard() {
}

/** [LauncherIconCard] as explicit-composer code calls it. */
fun LauncherIconCard(composer: UiComposer, changed: Int) = g70.of(composer).compose { LauncherIconCard() }
