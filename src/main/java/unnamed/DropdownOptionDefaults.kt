package unnamed

/** Miuix `DropdownDefaults`. */
typealias DropdownOptionDefaults = top.yukonga.miuix.kmp.extra.DropdownDefaults
