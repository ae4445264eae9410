package unnamed

import top.yukonga.miuix.kmp.theme.ColorSchemeMode
import top.yukonga.miuix.kmp.theme.ThemeController
import top.yukonga.miuix.kmp.theme.darkColorScheme
import top.yukonga.miuix.kmp.theme.lightColorScheme

/** Miuix `ThemeController()`: follows the system's dark mode; its schemes are [Palette]s. */
class wp1 : ThemeController(ColorSchemeMode.System, Palette(lightColorScheme()), Palette(darkColorScheme()))
