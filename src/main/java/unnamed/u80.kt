package unnamed

import androidx.compose.ui.hapticfeedback.HapticFeedback

/** `HapticFeedback` under its shrunk name ([hp.l] reads it). */
typealias u80 = HapticFeedback
