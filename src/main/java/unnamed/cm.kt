package unnamed

import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.render.TrioZones
import io.github.bralefen.honorduo.ui.onZoneTapped

/** The drawing editor's zone-tap callback: hands the tapped zone on to `onZoneTapped`. */
class cm(
    private val appearance: TrioAppearance,
    private val signalStrength: Int,
    private val sceneState: kt0,
    private val pendingZoneState: kt0,
    private val selectedPartState: kt0,
) : (Any?) -> Any? {
    override fun invoke(zone: Any?): Any? =
        onZoneTapped(appearance, signalStrength, sceneState, pendingZoneState, selectedPartState, zone as TrioZones.Zone)
}
