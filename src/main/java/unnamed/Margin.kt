package unnamed

import androidx.compose.foundation.layout.PaddingValues

/** Compose `PaddingValues` as the content rows keep a row's inside margin. */
class Margin(values: PaddingValues) : PaddingValues by values
