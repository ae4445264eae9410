/*
 * Holds the one marker UiComposerImpl swaps with Composer.Empty; compare it with ===.
 */
package unnamed

/** `Composer.Companion`: [EMPTY] is `Composer.Empty` as the wrappers report it. */
object RememberSlots {
    @JvmField val EMPTY: SlotMarker = SlotMarker()
}
