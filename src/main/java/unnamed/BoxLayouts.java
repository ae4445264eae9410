/*
 * A static holder that cannot be instantiated. Its one method builds Box's measure policy for an
 * alignment and a min-constraint flag and wraps it with LayoutPolicy.of.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;

/** Box's measure policy ({@code maybeCachedBoxMeasurePolicy}, internal to Kotlin callers, so called from Java). */
public final class BoxLayouts {
    /**
     * No instances are created; the class is used only through its static method.
     */
    private BoxLayouts() {
    }

    public static LayoutPolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return LayoutPolicy.of(BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints));
    }
}
