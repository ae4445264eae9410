package unnamed

/** kotlin.text functions called from Java. */
object TextFunctions {
    @JvmStatic fun toIntOrNull(s: String): Int? = s.toIntOrNull()

    @JvmStatic fun endsWith(s: String, suffix: String, ignoreCase: Boolean): Boolean = s.endsWith(suffix, ignoreCase)
}
