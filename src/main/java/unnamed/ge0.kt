package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** A shrunk class holding arrangements and `clip`. */
object ge0 {
    /** `Arrangement.Start`. */
    @JvmField val e: Arrangement.Horizontal = Arrangement.Start

    /** `Arrangement.Top`. */
    @JvmField val g: Arrangement.Vertical = Arrangement.Top

    /** `Modifier.clip(shape)`. */
    @JvmStatic fun h(modifier: Modifier, shape: Shape): jr0 = jr0.of(modifier.clip(shape))
}
