package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

/** {@code columnMeasurePolicy(arrangement, alignment)} (internal to Kotlin callers, so called from Java). */
public final class bm {
    private bm() {
    }

    public static dm a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Object composer, int changed) {
        g70 wrapper = g70.of(composer);
        dm policy = new dm(ColumnKt.columnMeasurePolicy(arrangement, alignment, wrapper.getReal(), changed));
        wrapper.refreshFields();
        return policy;
    }
}
