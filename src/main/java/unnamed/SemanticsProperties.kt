/*
 * Sets the selected semantics flag on a receiver, giving Java callers a static method in place of
 * the Kotlin extension property.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

/** Semantics properties. */
object SemanticsProperties {
    /** `receiver.selected = selected`. */
    @JvmStatic fun setSelected(selected: Boolean, receiver: SemanticsPropertyReceiver) {
        receiver.selected = selected
    }
}
