package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import top.yukonga.miuix.kmp.theme.Colors

/** Miuix `LocalColors` under its shrunk name ([a]); its value is a [zl]. */
object am {
    @JvmField val a: ProvidableCompositionLocal<Colors> = top.yukonga.miuix.kmp.theme.LocalColors
}
