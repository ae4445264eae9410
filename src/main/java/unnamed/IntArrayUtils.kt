package unnamed

/** Kotlin's array helpers (kotlin.collections) used from Java. */
object IntArrayUtils {
    @JvmStatic fun deepEquals(a: Array<IntArray>?, b: Array<IntArray>?): Boolean = a.contentDeepEquals(b)

    @JvmStatic fun contains(array: IntArray, value: Int): Boolean = array.contains(value)

    /** `Array.getOrNull(index)`, with the index first as the callers pass it. */
    @JvmStatic fun getOrNull(index: Int, array: Array<*>): Any? = array.getOrNull(index)

    @JvmStatic fun <T> toSet(elements: Array<T>): Set<T> = setOf(*elements)
}
