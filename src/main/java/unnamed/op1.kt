package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars

/** `WindowInsetsHolder` under its shrunk name: [e] is `navigationBars`. */
class op1 private constructor(@JvmField val e: WindowInsets) {
    companion object {
        /** `WindowInsetsHolder.current()`. */
        @JvmStatic fun a(composer: Any): op1 = op1(g70.of(composer).compose { WindowInsets.navigationBars })
    }
}
