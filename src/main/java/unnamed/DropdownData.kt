package unnamed

/** [DropdownItems] under the name the content rows give it. */
class DropdownData(items: List<DropdownItem>, enabled: Boolean) : DropdownItems(items, enabled)
