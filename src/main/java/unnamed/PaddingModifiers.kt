/*
 * Adds per-side padding to a modifier from Float dp values and a defaults mask.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** `Modifier.padding` (foundation-layout). */
object PaddingModifiers {
    /** `padding(start, top, end, bottom)` with its defaults mask: bit n set leaves side n at 0.dp. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): jr0 {
        // The bits follow the argument order. Defaults 5 (bits 0 and 2) zeroes start and end and
        // keeps top and bottom as given.
        fun side(bit: Int, v: Float) = if (defaults and (1 shl bit) != 0) 0.dp else v.dp
        return jr0.of(modifier.padding(side(0, start), side(1, top), side(2, end), side(3, bottom)))
    }
}
