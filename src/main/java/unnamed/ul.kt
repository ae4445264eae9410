package unnamed

import io.github.bralefen.honorduo.ui.themeOptionKey

/** Merged lambdas capturing nothing, one kind per lambda. */
class ul(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        14 -> themeOptionKey(value as IndexedValue<*>)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
