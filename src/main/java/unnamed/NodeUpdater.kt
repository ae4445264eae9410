/*
 * Applies Compose's node-update rule for callers that hold a composer wrapper.
 */
package unnamed

/**
 * `Updater<ComposeUiNode>.set`: sets a node's property when the node is new or the value changed
 * (the body of that inline function, on the real composer).
 */
object NodeUpdater {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun set(composer: Any, setter: Function2<*, *, *>, value: Any?) {
        // A LocalValues is unwrapped to its map first, so both the remembered value and the setter
        // see the CompositionLocalMap.
        val v = if (value is LocalValues) value.map else value
        g70.of(composer).onReal {
            // While inserting, the setter always runs. Otherwise it runs only when v differs by
            // equals from the remembered value, so setting the same modifier twice runs the setter
            // once.
            if (inserting || rememberedValue() != v) {
                updateRememberedValue(v)
                apply(v, setter as Any?.(Any?) -> Unit)
            }
        }
    }

    /**
     * The node-update step the shrunk code runs after the key hash (a check that the node is not
     * deactivated). Compose 1.9.4's own layout update has no such step, so nothing is done here.
     */
    @JvmStatic
    fun applyKeyHash(composer: Any) = Unit
}
