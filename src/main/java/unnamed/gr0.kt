/*
 * Single empty modifier that also counts as a jr0, so jr0.of returns it without wrapping.
 */
package unnamed

import androidx.compose.ui.Modifier

/** The empty `Modifier` (its companion) under its shrunk name: [a]. */
class gr0 private constructor() : jr0, Modifier by Modifier {
    override fun toString() = "Modifier"

    companion object {
        @JvmField val a = gr0()
    }
}
