package unnamed

import androidx.compose.ui.platform.WindowInfo

/** `WindowInfoImpl`: the window's info, with its container size packed. */
class WindowInfoImpl(info: WindowInfo) : WindowInfo by info {
    /** `containerSize`, packed as `IntSize` packs it: width in the high 32 bits, height in the low ones. */
    fun packedContainerSize(): Long = containerSize.let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xffffffffL) }
}
