/*
 * Replays a position dropdown when its group recomposes. The kind byte picks the ring-part or wifi
 * restart in ContentControlsKt, and first is cast to the type that restart expects.
 */
package unnamed

import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.render.TrioZones
import io.github.bralefen.honorduo.ui.ContentControlsKt

/** The restart of a position dropdown: a ring part's (2, [first] is the part) or wifi's (3, [first] is the settings). */
class PositionRecompose(
    private val first: Any,
    private val settings: TrioSettings,
    private val onChange: (Any?) -> Any?,
    private val changedFlags: Int,
    private val kind: Byte,
) : (UiComposer, Int) -> Any? {
    override fun invoke(composer: UiComposer, changed: Int): Any? = when (kind.toInt()) {
        // first must be a TrioZones.Part here and a TrioSettings under kind 3, or the cast throws
        // ClassCastException; other kinds throw NoWhenBranchMatchedException.
        2 -> ContentControlsKt.accessRestartRingPositionControl(
            first as TrioZones.Part, settings, onChange, changedFlags, composer, changed,
        )
        3 -> ContentControlsKt.accessRestartWifiPositionControl(
            first as TrioSettings, settings, onChange, changedFlags, composer, changed,
        )
        else -> Unreachable.fail()
    }
}
