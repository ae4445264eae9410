@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import unnamed.Margin

/** The inside margin of every settings row (switch, dropdown and arrow rows). */
val settingsItemMargin: Margin = Margin(PaddingValues(horizontal = 16.dp, vertical = 14.dp))
