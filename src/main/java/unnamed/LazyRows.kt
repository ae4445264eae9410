/*
 * Calls foundation LazyRow, taking each argument from a defaults mask. An argument is used only
 * when its bit is clear and it is not null; otherwise the default shown is used. content receives
 * a LazyListIntervalContent around the LazyListScope and adds its items through it.
 */
package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Foundation `LazyRow` for a caller holding any composer wrapper. */
object LazyRows {
    /**
     * `LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment,
     * flingBehavior, userScrollEnabled, overscrollEffect, content)` with its defaults mask; the shrunk
     * call drops reverseLayout. The content runs in a [LazyListIntervalContent] around the real scope.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun lazyRow(
        modifier: Modifier?,
        state: LazyListState?,
        contentPadding: PaddingValues?,
        horizontalArrangement: Arrangement.Horizontal?,
        verticalAlignment: Alignment.Vertical?,
        flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean,
        overscrollEffect: Any?,
        content: Function1<*, *>,
        composer: Any,
        changed: Int,
        defaults: Int,
    ) {
        // Bit n set means argument n was left at its default. The bits are 0 modifier, 1 state, 2
        // contentPadding, 4 horizontalArrangement, 5 verticalAlignment and 7 userScrollEnabled.
        // For example, defaults 130 sets bits 1 and 7, giving a remembered LazyListState and
        // scrolling enabled.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // The cast is unchecked, so a content of the wrong parameter type fails only when body is
        // called.
        val body = content as (Any?) -> Any?
        g70.of(composer).compose {
            LazyRow(
                modifier = if (given(0) && modifier != null) modifier else Modifier,
                state = if (given(1) && state != null) state else rememberLazyListState(),
                contentPadding = if (given(2) && contentPadding != null) contentPadding else PaddingValues(0.dp),
                horizontalArrangement = if (given(4) && horizontalArrangement != null) horizontalArrangement else Arrangement.Start,
                verticalAlignment = if (given(5) && verticalAlignment != null) verticalAlignment else Alignment.Top,
                userScrollEnabled = if (given(7)) userScrollEnabled else true,
            ) { body(LazyListIntervalContent(this)) }
        }
    }
}
