/*
 * Fills a lazy list with theme options by calling themeOptions with the captured value and the
 * scope it is invoked in.
 */
package unnamed

import io.github.bralefen.honorduo.ui.themeOptions

/** Lazy-list contents listing the theme options, one kind per lambda: kind 1 runs `themeOptions` in the list's scope. */
class ThemeOptionsContent(private val value: Any?, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = when (kind.toInt()) {
        // Both casts throw on other types; other kinds throw IllegalStateException.
        1 -> themeOptions(value as ss0, scope as pk0)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
