package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import top.yukonga.miuix.kmp.theme.TextStyles

/** Miuix `LocalTextStyles`: the theme's text styles. */
val LocalTextStyles: ProvidableCompositionLocal<TextStyles> get() = top.yukonga.miuix.kmp.theme.LocalTextStyles
