/*
 * Exposes the backing keys as a mutable set. size and contains read the map and add goes through
 * it, so sealing the map blocks adds.
 */
package unnamed

/** Kotlin's `SetBuilder` (what `buildSet {}` fills): a set kept in its [backing] map, read-only once that is sealed. */
class SealableSet<E>() : AbstractMutableSet<E>() {
    @JvmField val backing = SealableMap<E>()

    override val size get() = backing.size

    /**
     * Iterates a snapshot list, so adds made while iterating are not seen.
     */
    override fun iterator(): MutableIterator<E> = backing.keys.toMutableList().iterator()

    override fun contains(element: E) = element in backing.keys

    override fun add(element: E): Boolean = backing.add(element)

    companion object {
        /** The empty set `buildSet` gives when nothing was added. */
        @JvmField val EMPTY = SealableSet<Nothing>().also { it.backing.seal() }
    }
}
