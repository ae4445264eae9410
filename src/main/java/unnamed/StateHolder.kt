/*
 * Lets callers hold one StateHolder whose value follows each recomposition's argument.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/** `State`, as `rememberUpdatedState` gives it. */
interface StateHolder : State<Any?> {
    companion object {
        /** `rememberUpdatedState(value)`: the latest [value], read by code that outlives this composition. */
        @Composable
        fun updated(value: Any?): StateHolder {
            val state = rememberUpdatedState(value)
            // Keyed on that state, which stays the same object across recompositions, so the
            // wrapper is made once and its getter always reads the newest value.
            return remember(state) {
                object : StateHolder {
                    override val value: Any? get() = state.value
                }
            }
        }
    }
}
