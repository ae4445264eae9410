package unnamed

/** Miuix `DropdownEntry`: the items of a dropdown list; nothing can be picked while it is not [enabled]. */
class DropdownItems(val items: List<DropdownItem>, val enabled: Boolean)
