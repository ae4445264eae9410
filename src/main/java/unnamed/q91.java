package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;

/** {@code rowMeasurePolicy(arrangement, alignment)} (internal to Kotlin callers, so called from Java). */
public final class q91 {
    private q91() {
    }

    public static r91 a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Object composer, int changed) {
        g70 wrapper = g70.of(composer);
        r91 policy = new r91(RowKt.rowMeasurePolicy(arrangement, alignment, wrapper.getReal(), changed));
        wrapper.refreshFields();
        return policy;
    }
}
