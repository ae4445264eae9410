package unnamed

import androidx.compose.ui.text.TextStyle

/** A `TextStyle` as the shrunk code holds it ([style] is the real one). */
class np1(@JvmField val style: TextStyle)
