package unnamed

/** `Updater` under its shrunk name: sets a layout node's properties ([NodeUpdater]). */
object hp1 {
    /** `set(value, setter)`. */
    @JvmStatic fun l(composer: Any, setter: Function2<*, *, *>, value: Any?) = NodeUpdater.set(composer, setter, value)

    /** The node-update step after the key hash. */
    @JvmStatic fun i(composer: Any) = NodeUpdater.applyKeyHash(composer)
}
