/*
 * Bundles Compose and Miuix entry points that are called with raw composers, packed arguments and
 * bit masks of defaulted parameters. Modifier results come back wrapped in jr0, and composable
 * calls run inside g70's compose.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import top.yukonga.miuix.kmp.basic.Button

/** A shrunk class holding several library functions. */
object v4 {
    /** `RectangleShape`. */
    @JvmField val u: Shape = RectangleShape

    /** `listOf(element)`. */
    @JvmStatic fun <T> K(element: T): List<T> = listOf(element)

    /** `listOf(vararg elements)`. */
    @JvmStatic fun <T> L(elements: Array<T>): List<T> = listOf(*elements)

    /** `materializeModifier(modifier)`. */
    @JvmStatic fun O(composer: Any, modifier: Modifier): jr0 = Materializer.materialize(composer, modifier)

    /**
     * `Modifier.clickable(enabled, onClickLabel, role, interactionSource, onClick)` with its defaults mask
     * (bit 0 enabled, bit 2 role, bit 3 interaction source); the shrunk call drops the click label.
     */
    @JvmStatic
    fun o(modifier: Modifier, enabled: Boolean, role: Any?, interactionSource: Any?, onClick: Function0<*>, defaults: Int): jr0 {
        // A set bit means the argument was left at its default, so given returns true when the
        // caller supplied it. For example, defaults 0b0101 leaves enabled at its default of true
        // and role at null, but passes the supplied interaction source.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // When enabled is not supplied it becomes true, and when role or the interaction source is
        // not supplied it becomes null, whatever value was passed.
        return jr0.of(
            modifier.clickable(
                enabled = !given(0) || enabled,
                role = if (given(2)) role as Role? else null,
                interactionSource = if (given(3)) interactionSource as MutableInteractionSource? else null,
                onClick = { onClick() },
            ),
        )
    }

    /**
     * Miuix `Button(onClick, modifier, enabled, …, content)` with its defaults mask (bit 2 enabled); the
     * arguments named `p…` are always left at their defaults.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun g(
        onClick: () -> Any?,
        modifier: Modifier,
        enabled: Boolean,
        p3: Float,
        p4: Float,
        p5: Float,
        p6: Any?,
        p7: Any?,
        p8: Any?,
        content: Any,
        composer: Any,
        changed: Int,
        defaults: Int,
    ) {
        // The content must be a ComposableBlock. It is converted before compose so that Button
        // receives a RowScope body.
        val body = (content as ComposableBlock).asComposable<@Composable RowScope.() -> Unit>()
        g70.of(composer).compose {
            // Bit 2 set means enabled was defaulted, which gives true; for example, defaults 4
            // makes the button enabled even when enabled is false.
            Button({ onClick.invoke() }, modifier, enabled = defaults and 4 != 0 || enabled, content = body)
        }
    }
}
