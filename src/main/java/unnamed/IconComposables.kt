package unnamed

import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** material3 `Icon` for a caller holding any composer wrapper. */
object IconComposables {
    /** material3 `Icon(painter, contentDescription, modifier, tint)`. */
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long, composer: Any, changed: Int) =
        g70.of(composer).compose { Icon(painter, contentDescription, modifier, Color(tint.toULong())) }
}
