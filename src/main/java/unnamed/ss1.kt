/*
 * Bridges Compose and backdrop calls that are made with packed values and raw composers. Each one
 * converts its arguments, runs the call inside g70's compose when it needs composition, and wraps
 * the result in jr0 or Padding.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop

/** A shrunk class holding several library functions. */
object ss1 {
    /** `WindowInsets.asPaddingValues()`. */
    @JvmStatic fun j(insets: WindowInsets, composer: Any) = Padding(g70.of(composer).compose { insets.asPaddingValues() })

    /** `Modifier.background(color, shape)`. */
    @JvmStatic fun l(modifier: Modifier, color: Long, shape: Shape): jr0 = jr0.of(modifier.background(Color(color.toULong()), shape))

    /** `rememberLayerBackdrop()`. */
    @JvmStatic
    fun Q(composer: Any): LayerBackdrop = g70.of(composer).compose { rememberLayerBackdrop() }

    /** `PaddingValues`; [c] is `calculateBottomPadding()` in dp. */
    class Padding(private val values: PaddingValues) : PaddingValues by values {
        /**
         * Returns the Dp's value as a plain float; for example, a bottom inset of 24.dp gives 24f.
         * The other sides still come from the delegated values.
         */
        fun c(): Float = values.calculateBottomPadding().value
    }
}
