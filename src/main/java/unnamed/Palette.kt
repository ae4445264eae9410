package unnamed

import top.yukonga.miuix.kmp.theme.Colors

/** The theme's colour scheme (Miuix `Colors`); the theme's schemes are all [zl]s. */
open class Palette(colors: Colors) : Colors(colors)
