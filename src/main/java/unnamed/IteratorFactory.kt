/*
 * Makes a new iterator over source on every call.
 */
package unnamed

/** The iterator factory of an indexed view (`withIndex`), one kind per lambda: 5 iterates a list. */
class IteratorFactory(private val source: Any, private val kind: Byte) : () -> Iterator<Any?> {
    /**
     * Only kind 5 is handled: source must be an Iterable, and any other kind throws
     * IllegalStateException naming the kind.
     */
    override fun invoke(): Iterator<Any?> = when (kind.toInt()) {
        5 -> (source as Iterable<*>).iterator()
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
