/*
 * Instances are equal only to themselves, and toString gives Empty.
 */
package unnamed

/** The type of `Composer.Empty`, the value of a slot nothing was remembered in. */
class SlotMarker internal constructor() {
    override fun toString() = "Empty"
}
