/*
 * Runs MiuixTheme from explicit-composer code. ComposableBlock.content turns the content object
 * into a composable body before the call enters g70.of(composer).compose.
 */
package unnamed

import top.yukonga.miuix.kmp.theme.MiuixTheme

/** Miuix `MiuixTheme` as explicit-composer code calls it. */
object ThemeComposables {
    /** `MiuixTheme(controller, textStyles, content)`; a null [textStyles] is the default. */
    @JvmStatic
    fun miuixTheme(controller: wp1, textStyles: pp1?, content: Any, composer: Any, changed: Int) {
        val body = ComposableBlock.content(content)
        g70.of(composer).compose { MiuixTheme(controller, textStyles ?: pp1.defaults(), body) }
    }
}
