package unnamed

/** `collectionSizeOrDefault` (kotlin.collections): the size of a Collection, else the default. */
object CollectionSizes {
    @JvmStatic fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
