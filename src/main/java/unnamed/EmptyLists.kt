package unnamed

/** Kotlin's `EmptyList` (`emptyList()`). */
object EmptyLists {
    @JvmField val INSTANCE: List<Nothing> = emptyList()
}
