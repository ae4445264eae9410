package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import top.yukonga.miuix.kmp.theme.MiuixTheme

/** Miuix `ButtonDefaults.buttonColorsPrimary()`: a button filled with the theme's primary colour. */
@Composable
fun accentButtonColors() = DialogButtonColors(MiuixTheme.colorScheme.primary, MiuixTheme.colorScheme.onPrimary)

/** Miuix `ButtonColors`: a button's fill and the colour of its content. */
class DialogButtonColors(val color: Color, val contentColor: Color)
