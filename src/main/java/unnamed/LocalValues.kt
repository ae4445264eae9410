/*
 * Holds a CompositionLocalMap so it can be passed around as an ordinary value. NodeUpdater.set
 * unwraps it before storing.
 */
package unnamed

import androidx.compose.runtime.CompositionLocalMap

/**
 * `CompositionLocalMap` (sealed there) as the files hold it: the composition locals a node is given.
 * [NodeUpdater.set] hands [map] on to the node.
 */
class LocalValues internal constructor(@JvmField val map: CompositionLocalMap) {
    /**
     * Equality and hashCode follow the wrapped map, not the holder.
     */
    override fun equals(other: Any?) = other is LocalValues && other.map == map

    override fun hashCode() = map.hashCode()
}
