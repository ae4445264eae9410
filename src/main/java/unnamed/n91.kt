package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** A shrunk class holding the shape factories. */
object n91 {
    /** `RoundedCornerShape(radius.dp)`. */
    @JvmStatic fun a(radius: Float): Shape = RoundedCornerShape(radius.dp)
}
