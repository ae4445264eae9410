package unnamed

import androidx.compose.runtime.CompositionLocal

/**
 * A `ProvidableCompositionLocal` under its shrunk name ([hp] holds them). Reading it ([g70.j])
 * gives the value in the shrunk type the files cast it to ([wrap]).
 */
class pz(@JvmField val local: CompositionLocal<*>, private val wrap: (Any?) -> Any? = { it }) {
    fun read(composer: g70): Any? = wrap(composer.consume(local))
}
