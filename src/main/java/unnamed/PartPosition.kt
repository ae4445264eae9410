/*
 * Applies a captured position for one part to whatever SettingsRepository the lambda is invoked
 * with. The kind byte, fixed at construction, chooses the ring-part or SIM-card apply function in
 * ContentControlsKt.
 */
package unnamed

import io.github.bralefen.honorduo.render.TrioZones
import io.github.bralefen.honorduo.ui.ContentControlsKt
import io.github.bralefen.honorduo.ui.SettingsRepository

/** The content rows' edit of a ring part's position: a ring part (0) or a SIM card (1). */
class PartPosition(private val part: TrioZones.Part, private val position: Int, private val kind: Byte) :
    (SettingsRepository) -> Unit {
    override fun invoke(repository: SettingsRepository) {
        // Any kind other than 0 or 1 throws NoWhenBranchMatchedException.
        when (kind.toInt()) {
            0 -> ContentControlsKt.accessApplyRingPartPosition(part, position, repository)
            1 -> ContentControlsKt.accessApplySignalCardPosition(part, position, repository)
            else -> Unreachable.fail()
        }
    }
}
