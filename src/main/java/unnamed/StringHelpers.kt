package unnamed

/** kotlin.text functions called from Java. */
object StringHelpers {
    @JvmStatic fun isBlank(s: CharSequence): Boolean = s.isBlank()

    @JvmStatic fun removePrefix(s: String, prefix: CharSequence): String = s.removePrefix(prefix)

    @JvmStatic fun trim(s: CharSequence): CharSequence = s.trim()

    @JvmStatic fun contains(s: CharSequence, c: Char): Boolean = s.contains(c)
}
