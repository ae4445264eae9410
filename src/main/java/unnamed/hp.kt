package unnamed

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.unit.Density

/** A shrunk class holding compose-ui's composition locals. */
object hp {
    /** `LocalDensity`, read as a [vt]. */
    @JvmField val h = WrappedLocal(LocalDensity) { vt(it as Density) }

    /** `LocalHapticFeedback`. */
    @JvmField val l = WrappedLocal(LocalHapticFeedback)

    /** `LocalWindowInfo`, read as a [WindowInfoImpl]. */
    @JvmField val u = WrappedLocal(LocalWindowInfo) { WindowInfoImpl(it as WindowInfo) }
}
