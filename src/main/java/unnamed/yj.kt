package unnamed

/** A shrunk class holding collection functions. */
object yj {
    /** `toList()`. */
    @JvmStatic fun <T> t0(iterable: Iterable<T>): List<T> = iterable.toList()
}
