/*
 * Adapts Compose library calls for callers that pass raw composers, float dp values and defaults
 * masks. The padding helpers return jr0 so the result can be chained further. K zeroes each side
 * whose mask bit is set, so defaults 2 with 16 and 99 gives 16.dp horizontally and nothing
 * vertically. O and L hand off to ComposableLambdas and PaddingModifiers, and j provides one
 * composition local to a content block.
 */
package unnamed

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A shrunk class holding several library functions. */
object fe0 {
    /** `rememberComposableLambda(key, true, block)`. */
    @JvmStatic fun O(key: Int, block: Any, composer: Any): ComposableBlock = ComposableLambdas.remember(key, block, composer)

    /** `Modifier.padding(start, top, end, bottom)` with its defaults mask. */
    @JvmStatic
    fun L(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): jr0 =
        PaddingModifiers.padding(modifier, start, top, end, bottom, defaults)

    /** `Modifier.padding(horizontal, vertical)` with its defaults mask. */
    @JvmStatic
    fun K(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): jr0 = jr0.of(
        modifier.padding(
            horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (defaults and 2 != 0) 0.dp else vertical.dp,
        ),
    )

    /** `Modifier.padding(horizontal, vertical)`. */
    @JvmStatic fun J(modifier: Modifier, horizontal: Float, vertical: Float): jr0 =
        jr0.of(modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp))

    /** `CompositionLocalProvider(value, content)`. */
    @JvmStatic
    fun j(value: ProvidedValue<*>, content: Any, composer: Any, changed: Int) {
        // The content arrives untyped and is turned into a composable body before the composer
        // wrapper runs it.
        val body = ComposableBlock.content(content)
        // The provided value is visible only inside body; code after this call reads the outer
        // value again.
        g70.of(composer).compose { CompositionLocalProvider(value, content = body) }
    }
}
