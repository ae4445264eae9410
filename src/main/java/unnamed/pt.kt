package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import top.yukonga.miuix.kmp.theme.MiuixTheme

/** A shrunk class holding several library functions. */
object pt {
    /** material3 `Text` with its defaults mask ([TextComposables.text]). */
    @JvmStatic
    fun f(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: FontWeight?,
        letterSpacing: Long,
        textAlign: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        style: Any?,
        composer: Any,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) = TextComposables.text(
        text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, style, composer, changed, changed1, defaults,
    )

    /** `rememberUpdatedState(value)`. */
    @JvmStatic
    fun <T> H(value: T, composer: Any): State<T> = g70.of(composer).compose { rememberUpdatedState(value) }

    /** `MiuixTheme.colorScheme`. */
    @JvmStatic
    fun p(composer: Any): Palette = g70.of(composer).compose { MiuixTheme.colorScheme } as Palette

    /** `MiuixTheme.textStyles`. */
    @JvmStatic
    fun s(composer: Any): pp1 = g70.of(composer).compose { MiuixTheme.textStyles } as pp1
}
