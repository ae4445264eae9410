package unnamed

/** Kotlin's `EmptyList` under its shrunk name: [e] is the one instance. */
object a10 {
    @JvmField val e: List<Nothing> = EmptyLists.INSTANCE
}
