package unnamed

/** Kotlin's `Collection<Int>.toIntArray()`. */
object IntArrays {
    @JvmStatic fun toIntArray(list: Collection<Int>): IntArray = list.toIntArray()
}
