package unnamed

/** Where a measured dropdown list sits against its row: below or above it, and at its end edge. */
data class DropdownPlacement(val below: Boolean, val above: Boolean, val alignEnd: Boolean)
