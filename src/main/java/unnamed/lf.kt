package unnamed

import androidx.compose.ui.Alignment

/** A shrunk class holding Box's measure policy. */
object lf {
    /** `maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)`. */
    @JvmStatic fun c(alignment: Alignment, propagateMinConstraints: Boolean): LayoutPolicy =
        BoxLayouts.measurePolicy(alignment, propagateMinConstraints)
}
