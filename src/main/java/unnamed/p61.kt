package unnamed

import androidx.compose.ui.graphics.Color
import top.yukonga.miuix.kmp.basic.RadioButtonColors

/** Miuix `RadioButtonColors` under its shrunk name, from packed colours: the selected fill and its check. */
class p61(selected: Long, check: Long) : RadioButtonColors(Color(selected.toULong()), Color(check.toULong()))
