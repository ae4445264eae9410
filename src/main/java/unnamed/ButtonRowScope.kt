/*
 * Gives a plain RowScope the ButtonRowScope type by delegating every RowScope member to the
 * wrapped scope.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope

/** `RowScope`, the receiver of a button's content; [of] wraps the real scope. */
interface ButtonRowScope : RowScope {
    companion object {
        /**
         * A scope that already is a ButtonRowScope is returned as it is, so wrapping twice adds no
         * layer.
         */
        @JvmStatic
        fun of(scope: RowScope): ButtonRowScope = scope as? ButtonRowScope ?: object : ButtonRowScope, RowScope by scope {}
    }
}
