/*
 * Gives modifiers one type that callers can chain. of wraps a plain Modifier, c chains and wraps
 * again, and ModifierValue forwards every Modifier member to the modifier it holds.
 */
package unnamed

import androidx.compose.ui.Modifier

/** `Modifier` under its shrunk name; [of] wraps a real modifier (it stays a real `Modifier`). */
interface jr0 : UiModifier {
    /** `then(other)`. */
    fun c(other: Modifier): jr0 = of(then(other))

    companion object {
        // A value that is already a jr0 comes back as it is, so wrapping twice never nests.
        @JvmStatic
        fun of(modifier: Modifier): jr0 = modifier as? jr0 ?: ModifierValue(modifier)
    }
}

private class ModifierValue(private val modifier: Modifier) : jr0, Modifier by modifier {
    /**
     * Equality and hash follow the held modifier, so two wrappers of equal modifiers compare
     * equal.
     */
    override fun equals(other: Any?) = other is ModifierValue && other.modifier == modifier

    override fun hashCode() = modifier.hashCode()

    override fun toString() = modifier.toString()
}
