package unnamed

import androidx.compose.runtime.MutableState
import io.github.bralefen.honorduo.ui.onBatteryTapped

/** Merged actions capturing a state, one kind per lambda. */
class td(private val state: MutableState<Any?>, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        6 -> onBatteryTapped(state)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
