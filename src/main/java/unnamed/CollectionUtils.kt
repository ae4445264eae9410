package unnamed

/** `Collection.plus(element)` and `Collection.plus(elements)` (kotlin.collections); the Java callers keep the result as an ArrayList. */
object CollectionUtils {
    @JvmStatic fun <T> plusElement(list: Collection<T>, element: T): ArrayList<T> = ArrayList(list + element)

    @JvmStatic fun <T> plusAll(list: Collection<T>, elements: Iterable<T>): ArrayList<T> = ArrayList(list + elements)
}
