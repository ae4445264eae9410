package unnamed

/** `Composer.Companion`: [EMPTY] is `Composer.Empty` ([no.a]). */
object RememberSlots {
    @JvmField val EMPTY: SlotMarker = no.a
}
