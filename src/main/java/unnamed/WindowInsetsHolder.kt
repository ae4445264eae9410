/*
 * Reads the navigation bar insets inside g70.of(composer).compose and wraps them; every current
 * call builds a new holder instead of reusing one.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars

/** foundation-layout's `WindowInsetsHolder` (internal there, and its `current` needs the real composer): [navigationBars] only. */
class WindowInsetsHolder private constructor(@JvmField val navigationBars: WindowInsets) {
    companion object {
        /** `WindowInsetsHolder.current()`. */
        @JvmStatic fun current(composer: Any): WindowInsetsHolder =
            WindowInsetsHolder(g70.of(composer).compose { WindowInsets.navigationBars })
    }
}
