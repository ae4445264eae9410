/*
 * Replays the signal position dropdown on recomposition by forwarding its captured settings,
 * callback and flags to ContentControlsKt.
 */
package unnamed

import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.ui.ContentControlsKt

/** The signal position dropdown's restart (kind 3). */
class SignalPositionRecompose(
    private val kind: Byte,
    private val changedFlags: Int,
    private val settings: TrioSettings,
    private val onChange: (Any?) -> Any?,
) : (UiComposer, Int) -> Any? {
    override fun invoke(composer: UiComposer, changed: Int): Any? = when (kind.toInt()) {
        // Only kind 3 is handled; any other throws NoWhenBranchMatchedException.
        3 -> ContentControlsKt.accessRestartSignalPositionControl(settings, onChange, changedFlags, composer, changed)
        else -> Unreachable.fail()
    }
}
