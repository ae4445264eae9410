package unnamed

/** `listOf(vararg)` and `listOf(element)` (kotlin.collections). */
object ListFactory {
    @JvmStatic fun <T> listOf(elements: Array<T>): List<T> = listOf(*elements)

    @JvmStatic fun <T> listOfOne(element: T): List<T> = java.util.Collections.singletonList(element)
}
