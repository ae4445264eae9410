package unnamed

/** Kotlin's `EmptySet` (`emptySet()`). */
object EmptySets {
    @JvmField val INSTANCE: Set<Nothing> = emptySet()
}
