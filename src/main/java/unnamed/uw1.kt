package unnamed

import androidx.compose.ui.platform.WindowInfo

/** `WindowInfo` under its shrunk name; [dl0] is its implementation. */
open class uw1(info: WindowInfo) : WindowInfo by info
