/*
 * Draws a spinner from explicit-composer code by running the Miuix indicator inside
 * g70.of(composer).compose.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.basic.InfiniteProgressIndicator

/** Miuix `InfiniteProgressIndicator` (a spinner): modifier, colour, stroke width and size in dp. */
object ProgressIndicators {
    @JvmStatic
    fun circular(modifier: Modifier?, color: Any?, strokeWidth: Float, size: Float, composer: Any, changed: Int) {
        g70.of(composer).compose {
            // A null modifier becomes the empty Modifier, and the plain floats become dp, e.g. a
            // strokeWidth of 2f becomes 2.dp.
            InfiniteProgressIndicator(modifier ?: Modifier, color as Color?, strokeWidth.dp, size.dp)
        }
    }
}
