/*
 * Adapts two captured mutable states into a no-argument callback; for kind 1 it starts a zone
 * assignment through onAssignZone.
 */
package unnamed

import androidx.compose.runtime.MutableState
import io.github.bralefen.honorduo.ui.onAssignZone

/** Zone assign actions, one kind per lambda: kind 1 runs `onAssignZone`, which opens the picker for the active zone. */
class ZoneAssign(private val first: MutableState<Any?>, private val second: MutableState<Any?>, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        // Any other kind throws IllegalStateException when invoked, not when the callback is
        // built.
        1 -> onAssignZone(first, second)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
