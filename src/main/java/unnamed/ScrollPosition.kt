package unnamed

import androidx.compose.foundation.lazy.LazyListState

/** `LazyListState`: the scroll position of a tab's page ([state]). */
class ScrollPosition(@JvmField val state: LazyListState)
