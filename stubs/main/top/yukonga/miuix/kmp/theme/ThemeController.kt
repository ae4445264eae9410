// Stand-in for Miuix's ThemeController and ColorSchemeMode (top.yukonga.miuix.kmp.theme): which
// colours the theme uses, following the system's dark mode.
package top.yukonga.miuix.kmp.theme

/**
 * Only System exists in this stub, so the theme always follows the system's dark mode, while
 * Miuix's ColorSchemeMode also offers Light and Dark modes that fix the scheme.
 */
enum class ColorSchemeMode { System }

open class ThemeController(
    val colorSchemeMode: ColorSchemeMode = ColorSchemeMode.System,
    val lightColors: Colors = lightColorScheme(),
    val darkColors: Colors = darkColorScheme(),
)
