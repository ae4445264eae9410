/*
 * Reads and writes an Int through a MutableState. Equality and hashing follow the state's
 * identity, so two wrappers of one state are equal.
 */
package unnamed

import androidx.compose.runtime.MutableState

/** `MutableIntState` under its shrunk name: an Int kept in a [state] (an empty state reads 0). */
class ss0(private val state: MutableState<Any?>) {
    var intValue: Int
        get() = state.value as? Int ?: 0
        set(value) {
            state.value = value
        }

    override fun equals(other: Any?) = other is ss0 && other.state === state

    override fun hashCode() = System.identityHashCode(state)
}
