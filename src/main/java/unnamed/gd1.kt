package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/** A shrunk class holding the semantics modifier. */
object gd1 {
    /** `Modifier.semantics(properties)`. */
    @JvmStatic fun a(modifier: Modifier, properties: (SemanticsPropertyReceiver) -> Unit): jr0 = jr0.of(modifier.semantics { properties(this) })
}
