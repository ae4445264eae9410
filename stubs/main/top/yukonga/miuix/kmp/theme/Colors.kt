// Stand-in for Miuix's theme colours (top.yukonga.miuix.kmp.theme.Colors, lightColorScheme,
// darkColorScheme): the colours the app reads, with values of its own.
package top.yukonga.miuix.kmp.theme

import androidx.compose.ui.graphics.Color

open class Colors(
    val primary: Color,
    val onPrimary: Color,
    val secondaryContainer: Color,
    val onSecondaryContainer: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val onSurfaceSecondary: Color,
    val onSurfaceVariant: Color,
    val onSurfaceVariantSummary: Color,
    val surfaceContainer: Color,
    val dividerLine: Color,
) {
    /** The same colours (a copy for a subclass to extend). */
    constructor(c: Colors) : this(
        c.primary, c.onPrimary, c.secondaryContainer, c.onSecondaryContainer, c.background, c.onBackground,
        c.surface, c.onSurface, c.onSurfaceSecondary, c.onSurfaceVariant, c.onSurfaceVariantSummary,
        c.surfaceContainer, c.dividerLine,
    )
}

/**
 * Takes no arguments, unlike Miuix's lightColorScheme, whose colours can each be overridden
 * through a parameter.
 */
fun lightColorScheme(): Colors = Colors(
    primary = Color(0xFF3482FF),
    onPrimary = Color.White,
    secondaryContainer = Color(0xFFE8E8E8),
    onSecondaryContainer = Color(0xFF333333),
    background = Color(0xFFF7F7F7),
    onBackground = Color.Black,
    surface = Color.White,
    onSurface = Color.Black,
    onSurfaceSecondary = Color(0xFF8C8C8C),
    onSurfaceVariant = Color(0xFFA6A6A6),
    onSurfaceVariantSummary = Color(0xFF8C8C8C),
    surfaceContainer = Color.White,
    dividerLine = Color(0xFFE0E0E0),
)

fun darkColorScheme(): Colors = Colors(
    primary = Color(0xFF277AF7),
    onPrimary = Color.White,
    secondaryContainer = Color(0xFF2E2E2E),
    onSecondaryContainer = Color(0xFFE0E0E0),
    background = Color.Black,
    onBackground = Color.White,
    surface = Color(0xFF1C1C1C),
    onSurface = Color.White,
    onSurfaceSecondary = Color(0xFF8A8A8A),
    onSurfaceVariant = Color(0xFF6E6E6E),
    onSurfaceVariantSummary = Color(0xFF8A8A8A),
    surfaceContainer = Color(0xFF1C1C1C),
    dividerLine = Color(0xFF333333),
)
