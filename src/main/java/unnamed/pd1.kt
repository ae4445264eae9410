package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

/** A shrunk class holding semantics properties. */
object pd1 {
    /** `receiver.selected = selected`. */
    @JvmStatic fun c(selected: Boolean, receiver: SemanticsPropertyReceiver) {
        receiver.selected = selected
    }
}
