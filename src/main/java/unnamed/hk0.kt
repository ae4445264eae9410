package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * `LazyListIntervalContent`, the scope a lazy list's content runs in, under its shrunk name: [a] is
 * its interval list, where a file adds [t9]s directly (the body of `items(list, key, contentType)`).
 */
class hk0(private val scope: LazyListScope) : LazyListScope by scope {
    @JvmField val a = Intervals()

    inner class Intervals {
        /** `addInterval(size, interval)`. */
        fun a(size: Int, interval: t9) {
            val key = interval.key
            val content = interval.item.asComposable<@Composable LazyItemScope.(Int) -> Unit>()
            scope.items(size, key?.let { k -> { index: Int -> k.invoke(index)!! } }, { index -> interval.type.invoke(index) }, content)
        }
    }
}
