package unnamed

import androidx.compose.runtime.MutableState

/** `MutableState` under its shrunk name. */
typealias kt0 = MutableState<Any?>
