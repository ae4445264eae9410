/*
 * Applies a fixed size in dp, e.g. 24f gives 24.dp, and wraps the result with jr0.of.
 */
package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** `Modifier.size(size.dp)` (foundation-layout). */
object SizeModifiers {
    @JvmStatic fun size(modifier: Modifier, size: Float): jr0 = jr0.of(modifier.size(size.dp))
}
