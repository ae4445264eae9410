package unnamed

import androidx.compose.runtime.CompositionLocalMap

/** [LocalValues] under its shrunk name (`PersistentCompositionLocalMap`). */
class q21 internal constructor(map: CompositionLocalMap) : LocalValues(map)
