/*
 * Implements a no-argument function over shared MutableState. The kind byte fixed at construction
 * picks the action on every call.
 */
package unnamed

import androidx.compose.runtime.MutableState
import io.github.bralefen.honorduo.ui.onBatteryTapped

/** Battery tap actions, one kind per lambda: kind 6 runs `onBatteryTapped`, which selects the battery part. */
class BatteryTap(private val state: MutableState<Any?>, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        // Returns whatever onBatteryTapped returns. Any other kind throws IllegalStateException
        // naming that kind.
        6 -> onBatteryTapped(state)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
