package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope

/** `PointerInputScope` under its shrunk name. */
typealias i41 = PointerInputScope
