package unnamed

/** `IndexingIterable` (what `withIndex()` gives) under its shrunk name: each value with its index, as a [bb0]. */
class cb0(private val iteratorFactory: () -> Iterator<Any?>, @Suppress("unused") private val kind: Byte) : Iterable<bb0> {
    override fun iterator(): Iterator<bb0> = object : Iterator<bb0> {
        private val values = iteratorFactory()
        private var index = 0

        override fun hasNext() = values.hasNext()

        override fun next() = bb0(index++, values.next())
    }
}
