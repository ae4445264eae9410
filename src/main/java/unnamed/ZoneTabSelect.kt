/*
 * Builds the zone tab row's select callback from a captured zone list and two states; the tapped
 * index arrives as the only argument.
 */
package unnamed

import androidx.compose.runtime.MutableState
import io.github.bralefen.honorduo.render.TrioZones
import io.github.bralefen.honorduo.ui.onZoneTabSelected

/** A zone tab row's select callbacks, one kind per lambda: kind 4 runs `onZoneTabSelected` with the tapped index. */
class ZoneTabSelect(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Byte) : (Any?) -> Any? {
    /**
     * The cast to a List of zones checks only that the value is a List, not its elements, hence
     * the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        // The argument must be a boxed Int; only kind 4 is handled.
        4 -> onZoneTabSelected(first as List<TrioZones.Zone>, second as MutableState<Any?>, third as MutableState<Any?>, value as Int)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
