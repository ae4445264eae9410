/*
 * Checks whether text parses as a Float: "1.5" passes and "abc" does not.
 */
package unnamed

/** The check inside Kotlin's `String.toFloatOrNull()`: whether the text is a floating-point number. */
object Numbers {
    @JvmStatic fun isParsable(s: String): Boolean = s.toFloatOrNull() != null
}
