package unnamed

/** `Composer.Companion`: [a] is `Composer.Empty` as the wrappers report it. */
object no {
    @JvmField val a: xl1 = xl1()
}
