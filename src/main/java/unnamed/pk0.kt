package unnamed

import androidx.compose.foundation.lazy.LazyListScope

/** `LazyListScope` under its shrunk name (the receiver of a lazy list's content; [LazyListIntervalContent] is the one the lists here hand in). */
typealias pk0 = LazyListScope
