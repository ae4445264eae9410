/*
 * Both return Nothing, so a call can end a when branch or an expression of any type.
 */
package unnamed

/** Kotlin's `error(message)` and the `NoWhenBranchMatchedException` of an exhaustive `when`: both throw. */
object Unreachable {
    @JvmStatic fun note(message: Any): Nothing = throw IllegalStateException(message.toString())

    @JvmStatic fun fail(): Nothing = throw NoWhenBranchMatchedException()
}
