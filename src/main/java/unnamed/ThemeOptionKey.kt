/*
 * Gives a lazy list's theme options their keys by passing each IndexedValue to themeOptionKey.
 */
package unnamed

import io.github.bralefen.honorduo.ui.themeOptionKey

/** Theme option keys, one kind per lambda: kind 14 runs `themeOptionKey`, an option's index. */
class ThemeOptionKey(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        // Other kinds throw IllegalStateException.
        14 -> themeOptionKey(value as IndexedValue<*>)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
