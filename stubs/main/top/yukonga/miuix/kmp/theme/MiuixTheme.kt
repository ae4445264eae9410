// Stand-in for Miuix's theme (top.yukonga.miuix.kmp.theme.MiuixTheme, LocalColors,
// LocalTextStyles): provides the colours and text styles, and makes them the defaults of
// material3 text (LocalContentColor, LocalTextStyle).
package top.yukonga.miuix.kmp.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

val LocalColors = staticCompositionLocalOf { lightColorScheme() }

val LocalTextStyles = staticCompositionLocalOf { defaultTextStyles() }

@Composable
fun MiuixTheme(
    controller: ThemeController,
    textStyles: TextStyles = defaultTextStyles(),
    content: @Composable () -> Unit,
) {
    // Only the System mode is handled, so light or dark follows the system setting alone, while
    // Miuix's ThemeController also offers fixed light and dark modes.
    val dark = when (controller.colorSchemeMode) {
        ColorSchemeMode.System -> isSystemInDarkTheme()
    }
    val colors = if (dark) controller.darkColors else controller.lightColors
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTextStyles provides textStyles,
        LocalContentColor provides colors.onBackground,
        LocalTextStyle provides textStyles.body1,
        content = content,
    )
}

object MiuixTheme {
    val colorScheme: Colors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val textStyles: TextStyles
        @Composable @ReadOnlyComposable get() = LocalTextStyles.current
}
