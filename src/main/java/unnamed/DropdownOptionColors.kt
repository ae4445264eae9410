package unnamed

/** Miuix `DropdownColors`: the colours of a dropdown option. */
typealias DropdownOptionColors = top.yukonga.miuix.kmp.extra.DropdownColors
