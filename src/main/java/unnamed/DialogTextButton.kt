package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import top.yukonga.miuix.kmp.basic.TextButton

/** Miuix `TextButton(text, onClick, modifier)`. */
@Composable
fun DialogTextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = TextButton(text, onClick, modifier)
