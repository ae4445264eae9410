package unnamed

/** A shrunk class holding collection functions. */
object zj {
    /** `collectionSizeOrDefault(default)` (internal to kotlin.collections, so not callable from Kotlin): the size of a Collection, else the default. */
    @JvmStatic fun Y(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
