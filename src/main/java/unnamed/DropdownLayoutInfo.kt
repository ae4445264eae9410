package unnamed

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect

/** A dropdown list's layout: the usable window area, the margins in pixels, its scale origins and placement. */
data class DropdownLayoutInfo(
    val windowBounds: IntRect,
    val popupMargin: IntRect,
    val transformOrigin: TransformOrigin,
    val contentOrigin: TransformOrigin,
    val placement: DropdownPlacement,
)
