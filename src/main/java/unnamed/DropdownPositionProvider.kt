package unnamed

import top.yukonga.miuix.kmp.basic.ListPopupDefaults

/** Miuix `ListPopupDefaults.DropdownPositionProvider`: where a dropdown list is placed. */
typealias DropdownPositionProvider = ListPopupDefaults.DropdownPositionProvider
