package unnamed

import androidx.compose.runtime.MutableState
import io.github.bralefen.honorduo.render.TrioZones
import io.github.bralefen.honorduo.ui.onZoneTabSelected

/** Merged callbacks taking one value and capturing three, one kind per lambda. */
class b7(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Byte) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        4 -> onZoneTabSelected(first as List<TrioZones.Zone>, second as MutableState<Any?>, third as MutableState<Any?>, value as Int)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
