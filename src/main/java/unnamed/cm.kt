/*
 * Adapts a tap on a drawing zone into a call to onZoneTapped, together with the appearance, the
 * signal strength and three states captured when the callback was built.
 */
package unnamed

import androidx.compose.runtime.MutableState
import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.render.TrioZones
import io.github.bralefen.honorduo.ui.onZoneTapped

/** The drawing editor's zone-tap callback: hands the tapped zone on to `onZoneTapped`. */
class cm(
    private val appearance: TrioAppearance,
    private val signalStrength: Int,
    private val sceneState: MutableState<Any?>,
    private val pendingZoneState: MutableState<Any?>,
    private val selectedPartState: MutableState<Any?>,
) : (Any?) -> Any? {
    /**
     * Appearance and signal strength are fixed at construction, so new values need a new callback;
     * a non-zone argument throws ClassCastException.
     */
    override fun invoke(zone: Any?): Any? =
        onZoneTapped(appearance, signalStrength, sceneState, pendingZoneState, selectedPartState, zone as TrioZones.Zone)
}
