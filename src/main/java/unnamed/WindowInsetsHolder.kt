package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import java.util.WeakHashMap

/** foundation-layout's `WindowInsetsHolder` (internal there, and its `current` needs the real composer): [navigationBars] only. */
class WindowInsetsHolder private constructor(@JvmField val navigationBars: WindowInsets) {
    companion object {
        /**
         * `WindowInsetsHolder.viewMap`: the holders of the views' insets. The real map is private
         * and the files only read it into an unused local, so this is an empty map of the same type.
         */
        @JvmField val viewMap = WeakHashMap<Any, Any>()

        /** `WindowInsetsHolder.current()`. */
        @JvmStatic fun current(composer: Any): WindowInsetsHolder =
            WindowInsetsHolder(g70.of(composer).compose { WindowInsets.navigationBars })
    }
}
