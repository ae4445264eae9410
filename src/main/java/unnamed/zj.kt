package unnamed

/** A shrunk class holding collection functions. */
object zj {
    /** `collectionSizeOrDefault(default)`. */
    @JvmStatic fun Y(iterable: Iterable<*>, default: Int): Int = CollectionSizes.sizeOrDefault(iterable, default)
}
