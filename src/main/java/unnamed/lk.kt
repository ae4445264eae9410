/*
 * Routes a single value to one of three selection handlers, chosen by kind, each given the
 * captured MutableState to update.
 */
package unnamed

import androidx.compose.runtime.MutableState
import io.github.bralefen.honorduo.render.TrioZones
import io.github.bralefen.honorduo.ui.PreviewScene
import io.github.bralefen.honorduo.ui.TrioSettingsPart
import io.github.bralefen.honorduo.ui.onOutsidePartSelected
import io.github.bralefen.honorduo.ui.onSceneSelected
import io.github.bralefen.honorduo.ui.onZoneHovered

/** Merged callbacks taking one value and capturing a state, one kind per lambda. */
class lk(private val state: MutableState<Any?>, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        4 -> onOutsidePartSelected(state, value as TrioSettingsPart)
        5 -> onSceneSelected(state, value as PreviewScene)
        // The zone cast is to a nullable type, so a null value reaches onZoneHovered, while kinds
        // 4 and 5 throw on null.
        6 -> onZoneHovered(state, value as TrioZones.Zone?)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
