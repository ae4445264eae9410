/*
 * Extends a copy of TextStyles and hands out its styles wrapped in np1. b, c and d wrap button,
 * body1 and body2 anew on each call, while j holds subtitle's wrapper in a state made once at
 * construction.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import top.yukonga.miuix.kmp.theme.TextStyles
import top.yukonga.miuix.kmp.theme.defaultTextStyles

/** Miuix `TextStyles` under its shrunk name: getters return [np1]s, [j] a state-held one. */
class pp1(styles: TextStyles) : TextStyles(styles) {
    /** subtitle. */
    @JvmField val j: State<np1> = mutableStateOf(np1(subtitle))

    /** button. */
    fun b(): np1 = np1(button)

    /** body1. */
    fun c(): np1 = np1(body1)

    /** body2. */
    fun d(): np1 = np1(body2)

    companion object {
        /** The default styles. */
        @JvmStatic fun defaults() = pp1(defaultTextStyles())
    }
}
