package unnamed

import top.yukonga.miuix.kmp.theme.MiuixTheme

/** Miuix `BasicComponentDefaults` under its shrunk name: the row's text colours, packed. */
object jc {
    /** `titleColor(color)`; bit 0 of [defaults] leaves the colour at the theme's. */
    @JvmStatic
    fun b(color: Long, composer: Any, defaults: Int): Long =
        if (defaults and 1 == 0) color else g70.of(composer).compose { MiuixTheme.colorScheme.onSurface.value.toLong() }

    /** `summaryColor(color)`; bit 0 of [defaults] leaves the colour at the theme's. */
    @JvmStatic
    fun a(color: Long, composer: Any, defaults: Int): Long =
        if (defaults and 1 == 0) color else g70.of(composer).compose { MiuixTheme.colorScheme.onSurfaceVariantSummary.value.toLong() }
}
