package unnamed

import androidx.compose.foundation.lazy.LazyItemScope

/** `LazyItemScope` under its shrunk name (the receiver of a lazy list item's content). */
typealias aj0 = LazyItemScope
