/*
 * Lets Java callers get Compose's column measure policy by turning whatever composer they hold
 * into the real one first.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

/** {@code columnMeasurePolicy(arrangement, alignment)} (internal to Kotlin callers, so called from Java). */
public final class bm {
    private bm() {
    }

    public static LayoutPolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Object composer, int changed) {
        // g70.of accepts a wrapper or a raw Composer; the lambda receives the real composer, and
        // the policy it builds is returned wrapped as a LayoutPolicy.
        return g70.of(composer).onReal(real -> LayoutPolicy.of(ColumnKt.columnMeasurePolicy(arrangement, alignment, real, changed)));
    }
}
