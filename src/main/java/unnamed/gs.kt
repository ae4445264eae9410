package unnamed

/** `updateChangedFlags` under its shrunk name. */
object gs {
    @JvmStatic fun S(flags: Int): Int = ChangedFlags.update(flags)
}
