package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/** The semantics modifier. */
object SemanticsModifiers {
    /** `Modifier.semantics(properties)`. */
    @JvmStatic fun semantics(modifier: Modifier, properties: (SemanticsPropertyReceiver) -> Unit): jr0 = jr0.of(modifier.semantics { properties(this) })
}
