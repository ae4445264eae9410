// Stand-in for Miuix's text styles (top.yukonga.miuix.kmp.theme.TextStyles, defaultTextStyles): the
// styles the app reads, with sizes of its own.
package top.yukonga.miuix.kmp.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

open class TextStyles(
    val title: TextStyle,
    val subtitle: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val button: TextStyle,
    val footnote1: TextStyle,
) {
    /** The same styles (a copy for a subclass to extend). */
    constructor(t: TextStyles) : this(t.title, t.subtitle, t.body1, t.body2, t.button, t.footnote1)
}

fun defaultTextStyles(): TextStyles = TextStyles(
    title = TextStyle(fontSize = 30.sp, fontWeight = FontWeight.Bold),
    subtitle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    body1 = TextStyle(fontSize = 16.sp),
    body2 = TextStyle(fontSize = 14.sp),
    button = TextStyle(fontSize = 17.sp),
    footnote1 = TextStyle(fontSize = 13.sp),
)
