package unnamed

/** `Dp.compareTo` under its shrunk name. */
object wv {
    @JvmStatic fun a(a: Float, b: Float): Int = a.compareTo(b)
}
