/*
 * Runs a two-argument call chosen by kind, with the two captured values placed first. Priority
 * moves take two Ints, while kind 12 takes a composer and the changed flags.
 */
package unnamed

import androidx.compose.runtime.MutableState
import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.ui.PartControlsKt
import io.github.bralefen.honorduo.ui.RoleColor
import io.github.bralefen.honorduo.ui.onPriorityMoved

/** Merged two-argument lambdas capturing two values, one kind per lambda (kind 12 is a composable body). */
class y4(private val first: Any?, private val second: Any?, private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind.toInt()) {
        // The two arguments become the two ints that follow the captured callback and state.
        4 -> onPriorityMoved(first as (Any?, Any?, Any?) -> Any?, second as MutableState<Any?>, p1 as Int, p2 as Int)
        // p1 must be a non-null composer, which is wrapped by g70.of, and p2 must be a boxed Int.
        12 -> PartControlsKt.roleColorSwatches(first as TrioSettings, second as RoleColor, g70.of(p1!!), p2 as Int)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
