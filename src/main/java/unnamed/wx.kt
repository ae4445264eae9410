package unnamed

import androidx.compose.runtime.MutableState
import io.github.bralefen.honorduo.ui.onAssignZone

/** Merged actions capturing two states, one kind per lambda. */
class wx(private val first: MutableState<Any?>, private val second: MutableState<Any?>, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        1 -> onAssignZone(first, second)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
