package unnamed

/** Miuix `DropdownItem`: one entry of a dropdown list, with its label, state and click. */
class DropdownItem(
    val label: String,
    val enabled: Boolean = true,
    val selected: Boolean = false,
    val onClick: (() -> Unit)? = null,
) {
    /** The constructor as Java calls it, with the default mask of the parameters after [onClick] (all left at their defaults). */
    constructor(label: String, enabled: Boolean, selected: Boolean, onClick: (() -> Unit)?, defaults: Int) :
        this(label, enabled, selected, onClick)
}
