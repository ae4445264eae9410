/*
 * Bridges a call that carries its composer, change flags and untyped composable lambdas to Miuix
 * BasicComponent. The start and end actions become composable lambdas and the packed colours
 * become Color values. The component is then composed through the given composer.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import top.yukonga.miuix.kmp.basic.BasicComponent

/** Miuix `BasicComponent` for a caller holding any composer wrapper. */
object BasicComponents {
    /**
     * `BasicComponent(modifier, title, titleColor, summary, summaryColor, startAction, endActions,
     * bottomAction, insideMargin, onClick, role, enabled, interactionSource)`; colours come packed,
     * the actions as the file's composable lambdas. The shrunk call's defaults were folded away.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun basicComponent(
        modifier: Modifier,
        title: String,
        titleColor: Long,
        summary: String?,
        summaryColor: Long,
        startAction: Any?,
        endActions: Any?,
        bottomAction: Any?,
        insideMargin: PaddingValues,
        onClick: () -> Unit,
        role: Role?,
        enabled: Boolean,
        interactionSource: Any?,
        composer: Any,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // A null start action becomes an empty lambda. The end actions must be a ComposableBlock
        // or null, or the cast fails.
        val start = startAction?.let { ComposableBlock.content(it) } ?: {}
        val end = (endActions as ComposableBlock?)?.asComposable<@Composable RowScope.() -> Unit>() ?: {}
        g70.of(composer).compose {
            // Colours arrive as packed longs. Reading them as unsigned restores the raw value bits
            // that Color is built from.
            BasicComponent(
                title, Color(titleColor.toULong()), summary, Color(summaryColor.toULong()), start, end, insideMargin,
                onClick, role, enabled, modifier,
            )
        }
    }
}
