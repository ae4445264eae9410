/*
 * Reads a CompositionLocal through the composer's consume and passes the value through wrap, which
 * by default returns it unchanged.
 */
package unnamed

import androidx.compose.runtime.CompositionLocal

/**
 * A `ProvidableCompositionLocal` as the files hold it ([hp] holds them). Reading it ([g70.j])
 * gives the value wrapped in the type the files cast it to ([wrap]).
 */
class WrappedLocal(@JvmField val local: CompositionLocal<*>, private val wrap: (Any?) -> Any? = { it }) {
    fun read(composer: g70): Any? = wrap(composer.consume(local))
}
