package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import top.yukonga.miuix.kmp.theme.TextStyles

/** Miuix `LocalTextStyles` under its shrunk name ([a]); its value is a [pp1]. */
object qp1 {
    @JvmField val a: ProvidableCompositionLocal<TextStyles> = top.yukonga.miuix.kmp.theme.LocalTextStyles
}
