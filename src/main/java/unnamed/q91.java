/*
 * Builds a Row's measure policy from an arrangement and a vertical alignment. It runs Compose's
 * rowMeasurePolicy on the real composer and wraps the result in LayoutPolicy.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;

/** {@code rowMeasurePolicy(arrangement, alignment)} (internal to Kotlin callers, so called from Java). */
public final class q91 {
    /**
     * The class is used only through its static method; it has no instances.
     */
    private q91() {
    }

    public static LayoutPolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Object composer, int changed) {
        return g70.of(composer).onReal(real -> LayoutPolicy.of(RowKt.rowMeasurePolicy(arrangement, alignment, real, changed)));
    }
}
