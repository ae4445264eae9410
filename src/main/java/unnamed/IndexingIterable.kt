/*
 * Yields each value of a freshly made iterator together with its position.
 */
package unnamed

/** `IndexingIterable` (what `withIndex()` gives): each value with its index, as an `IndexedValue`. */
class IndexingIterable(private val iteratorFactory: () -> Iterator<Any?>, @Suppress("unused") private val kind: Byte) : Iterable<IndexedValue<Any?>> {
    override fun iterator(): Iterator<IndexedValue<Any?>> = object : Iterator<IndexedValue<Any?>> {
        // Each iterator() call gets a new iterator from the factory and counts from 0 again, so
        // the iterable can be walked more than once.
        private val values = iteratorFactory()
        private var index = 0

        override fun hasNext() = values.hasNext()

        // The index is used before it is incremented, so the first value gets index 0.
        override fun next() = IndexedValue(index++, values.next())
    }
}
