/*
 * Adapts a style picker's select event: kind 12 forwards the picked index, a captured callback and
 * a captured state to onStyleSelected.
 */
package unnamed

import androidx.compose.runtime.MutableState
import io.github.bralefen.honorduo.ui.onStyleSelected

/** Merged callbacks taking one value and capturing two, one kind per lambda. */
class c(private val first: Any?, private val second: Any?, private val kind: Byte) : (Any?) -> Any? {
    /**
     * Needed because the captured values are cast to generic types the runtime cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        12 -> onStyleSelected(first as (Any?) -> Any?, second as MutableState<Any?>, value as Int)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
