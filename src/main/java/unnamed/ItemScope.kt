/*
 * Gives content lambdas an ItemScope for any LazyItemScope.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope

/** `LazyItemScope`, the receiver of a list item's content; [of] wraps the real scope. */
interface ItemScope : LazyItemScope {
    companion object {
        /**
         * A value that is already an ItemScope is returned as it is. Otherwise a new object
         * forwards every LazyItemScope call to scope.
         */
        @JvmStatic
        fun of(scope: LazyItemScope): ItemScope = scope as? ItemScope ?: object : ItemScope, LazyItemScope by scope {}
    }
}
