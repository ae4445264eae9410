package unnamed

import androidx.compose.ui.text.style.TextAlign

/** `TextAlign(value)`: the alignment with that value (1 left … 3 center … 6 end). */
fun ko1(value: Int): TextAlign = TextAlign.values()[value - 1]
