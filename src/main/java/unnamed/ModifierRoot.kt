/*
 * Keeps one shared empty Modifier, passed through jr0.of.
 */
package unnamed

import androidx.compose.ui.Modifier

/** The empty `Modifier` (its companion). */
object ModifierRoot {
    @JvmField val EMPTY: UiModifier = jr0.of(Modifier)
}
