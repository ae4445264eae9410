package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import top.yukonga.miuix.kmp.theme.Colors

/** Miuix `LocalColors`: the theme's colour scheme. */
val LocalColors: ProvidableCompositionLocal<Colors> get() = top.yukonga.miuix.kmp.theme.LocalColors
