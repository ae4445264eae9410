/*
 * Builds a ComposableBlock inside the current composition and keeps it across recompositions.
 */
package unnamed

import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember

/** `rememberComposableLambda(key, tracked = true, block)`: the file's block, remembered as a [ComposableBlock]. */
object ComposableLambdas {
    @JvmStatic
    fun remember(key: Int, block: Any, composer: Any): ComposableBlock = g70.of(composer).compose {
        val lambda = rememberComposableLambda(key, true, ToWrapper.of(block))
        // Keyed on lambda, so a new ComposableBlock is made only when rememberComposableLambda
        // returns a different instance.
        remember(lambda) { ComposableBlock(lambda) }
    }
}
