/*
 * Lets plain suspend functions read pointer events by opening a fresh awaitPointerEventScope on
 * the wrapped PointerInputScope for each read. o runs a block against this same wrapper with a
 * time limit.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * `AwaitPointerEventScope` under its shrunk name, over the real pointer-input [scope]: each read
 * opens a short `awaitPointerEventScope` on it (the real scope restricts suspension to its own
 * lambdas, so it cannot be handed to a plain suspend function).
 */
class gb(@JvmField val scope: PointerInputScope) : um1 {
    /**
     * Builds a new config from the scope's current view configuration on every call.
     */
    override fun i() = um1.Config(scope.viewConfiguration)

    /** `withTimeoutOrNull(timeMillis, block)`: null when the time runs out first. */
    suspend fun <T> o(timeMillis: Long, block: suspend gb.() -> T): T? = withTimeoutOrNull(timeMillis) { block() }

    /**
     * T returns the changes of the next event; the scope it opens closes as soon as that event
     * arrives.
     */
    companion object {
        /** `awaitPointerEvent()`. */
        @JvmStatic suspend fun T(scope: gb): PointerEventChanges = scope.scope.awaitPointerEventScope { PointerEventChanges(awaitPointerEvent()) }
    }
}
