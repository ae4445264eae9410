/*
 * Lets list content add LazyListIntervals while everything else delegates to the real
 * LazyListScope.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * `LazyListIntervalContent`, the scope a lazy list's content runs in: [intervals] is its interval
 * list, where a file adds [LazyListInterval]s directly (the body of `items(list, key, contentType)`).
 */
class LazyListIntervalContent(private val scope: LazyListScope) : LazyListScope by scope {
    @JvmField val intervals = Intervals()

    inner class Intervals {
        /** `addInterval(size, interval)`. */
        fun addInterval(size: Int, interval: LazyListInterval) {
            val key = interval.key
            val content = interval.item.asComposable<@Composable LazyItemScope.(Int) -> Unit>()
            // addInterval turns each interval into one scope.items call. A key function is wrapped
            // so that a null key throws NullPointerException. With no key function, null goes to
            // items. type is asked for each index's content type.
            scope.items(size, key?.let { k -> { index: Int -> k.invoke(index)!! } }, { index -> interval.type.invoke(index) }, content)
        }
    }
}
