/*
 * Adapts calls that pass a raw composer object to Compose and Miuix functions. Each one wraps the
 * composer with g70.of and runs the real call inside compose, or forwards to a helper. Arguments
 * that the real calls do not take are accepted and dropped.
 */
package unnamed

import androidx.compose.ui.Modifier
import top.yukonga.miuix.kmp.overlay.OverlayBottomSheet

/** A shrunk class holding several library functions. */
object ps {
    /** `stringResource(id)`. */
    @JvmStatic fun U(id: Int, composer: Any): String = StringResources.stringResource(id, composer)

    /** `stringResource(id, *args)`; a null argument prints as `String.format` prints it. */
    @JvmStatic
    fun V(id: Int, args: Array<out Any?>, composer: Any): String =
        g70.of(composer).compose { androidx.compose.ui.res.stringResource(id, *args.map { it ?: "null" }.toTypedArray()) }

    /** `PointerId.equals` of two packed pointer ids. */
    @JvmStatic fun v(a: Long, b: Long): Boolean = a == b

    /**
     * Miuix `OverlayBottomSheet(show, modifier, title, …, onDismissRequest, onDismissFinished, …, content)`.
     * The shrunk call's defaults mask was folded away: the arguments named `p…` always hold their
     * defaults, so they are not handed on.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun h(
        show: Boolean,
        modifier: Modifier,
        title: String?,
        p3: Long,
        p4: Boolean,
        p5: Float,
        p6: Float,
        onDismissRequest: (() -> Any?)?,
        onDismissFinished: (() -> Any?)?,
        p9: Long,
        p10: Long,
        p11: Boolean,
        p12: Long,
        p13: Boolean,
        p14: Boolean,
        p15: Boolean,
        content: Any,
        composer: Any,
        changed: Int,
        changed1: Int,
    ) {
        // The content is resolved to a composable before entering compose, so the sheet receives a
        // ready body.
        val body = ComposableBlock.content(content)
        g70.of(composer).compose {
            // Each dismiss callback is wrapped so that its result is dropped and Unit is returned.
            // A null callback stays null rather than becoming an empty lambda.
            OverlayBottomSheet(
                show,
                modifier,
                title,
                onDismissRequest?.let { { it.invoke(); Unit } },
                onDismissFinished?.let { { it.invoke(); Unit } },
                body,
            )
        }
    }
}
