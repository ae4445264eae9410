package unnamed

import androidx.compose.foundation.layout.ColumnScope

/** `ColumnScope` under its shrunk name. */
typealias em = ColumnScope
