package unnamed

import io.github.bralefen.honorduo.ui.themeOptions

/** Merged lazy-list contents capturing one value, one kind per lambda. */
class mu(private val value: Any?, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = when (kind.toInt()) {
        1 -> themeOptions(value as ss0, scope as pk0)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
