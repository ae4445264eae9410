package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** `SemanticsPropertyReceiver` under its shrunk name. */
typealias rd1 = SemanticsPropertyReceiver
