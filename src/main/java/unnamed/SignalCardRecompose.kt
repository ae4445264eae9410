/*
 * Replays the SIM card position dropdown when its group recomposes. It forwards every captured
 * argument plus the runtime's composer and flags, and the kind byte picks the ContentControlsKt
 * restart for the state the group was left in.
 */
package unnamed

import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.render.TrioZones
import io.github.bralefen.honorduo.ui.ContentControlsKt

/** The SIM card position dropdown's restart: after drawing nothing (0) or after drawing the row (1). */
class SignalCardRecompose(
    private val card: TrioZones.Part,
    private val settings: TrioSettings,
    private val onChange: (Any?) -> Any?,
    private val outside: Boolean,
    private val changedFlags: Int,
    private val kind: Byte,
) : (UiComposer, Int) -> Any? {
    override fun invoke(composer: UiComposer, changed: Int): Any? = when (kind.toInt()) {
        // Kind 0 restarts the hidden form and kind 1 the drawn row; any other kind throws
        // NoWhenBranchMatchedException.
        0 -> ContentControlsKt.accessRestartSignalCardPositionControlHidden(
            card, settings, onChange, outside, changedFlags, composer, changed,
        )
        1 -> ContentControlsKt.accessRestartSignalCardPositionControl(
            card, settings, onChange, outside, changedFlags, composer, changed,
        )
        else -> Unreachable.fail()
    }
}
