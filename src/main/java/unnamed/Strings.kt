package unnamed

/** kotlin.text functions called from Java. */
object Strings {
    @JvmStatic fun trim(s: CharSequence): CharSequence = StringHelpers.trim(s)

    /** `s.replace(text, "")`. */
    @JvmStatic fun remove(s: String, text: String): String = s.replace(text, "")
}
