/*
 * Routes a dropdown's picked value to a position change for one part, choosing the
 * ContentControlsKt sender by the kind byte fixed at construction.
 */
package unnamed

import io.github.bralefen.honorduo.render.TrioZones
import io.github.bralefen.honorduo.ui.ContentControlsKt

/** A position dropdown's callback for [part]: a ring part (0) or a SIM card (1). */
class PartChange(private val onChange: (Any?) -> Any?, private val part: TrioZones.Part, private val kind: Byte) :
    (Any?) -> Any? {
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            // The value must be an Int, or the cast throws; kinds other than 0 and 1 throw
            // NoWhenBranchMatchedException.
            0 -> ContentControlsKt.accessSendRingPartPosition(onChange, part, value as Int)
            1 -> ContentControlsKt.accessSendSignalCardPosition(onChange, part, value as Int)
            else -> Unreachable.fail()
        }
    }
}
