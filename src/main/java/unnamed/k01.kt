package unnamed

import androidx.compose.foundation.layout.PaddingValues

/** [Margin] (`PaddingValues`) under its shrunk name. */
class k01(values: PaddingValues) : Margin(values)
