package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A shrunk class holding size modifiers (foundation-layout). */
object bh1 {
    /** `fillMaxWidth(fraction)`. */
    @JvmStatic fun b(modifier: Modifier, fraction: Float): jr0 = jr0.of(modifier.fillMaxWidth(fraction))

    /** `heightIn(max = max)`; bit 0 of [defaults] leaves min unspecified (the shrunk call drops min). */
    @JvmStatic
    fun d(modifier: Modifier, max: Float, defaults: Int): jr0 =
        jr0.of(modifier.heightIn(min = Dp.Unspecified, max = if (defaults and 2 != 0) Dp.Unspecified else max.dp))

    /** `size(size)`. */
    @JvmStatic fun e(modifier: Modifier, size: Float): jr0 = jr0.of(modifier.size(size.dp))
}
