/*
 * Adapts Compose's tap detection and first-down waiting to callers that hold gb scopes and take
 * offsets converted with vw0.of. b opens a short pointer scope on the wrapped scope and returns
 * the first pressed pointer, even one already consumed. d keeps a null long-press or tap callback
 * null, so detectTapGestures does not wait for a long press when none is given. Because
 * onDoubleTap is left out, a tap is reported on release without waiting for a second tap. Each
 * press gets a new Press wrapper around its gesture scope.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** A shrunk class holding the tap gestures. */
object eo1 {
    /** `awaitFirstDown(requireUnconsumed = false)`: the first pressed pointer, as an [e41]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    suspend fun b(scope: gb, defaults: Int): e41 = scope.scope.awaitPointerEventScope { e41(awaitFirstDown(requireUnconsumed = false)) }

    /**
     * `detectTapGestures(onLongPress, onPress, onTap)`; bit 0 of [defaults] leaves onDoubleTap out (the
     * shrunk call drops it). The offsets come boxed as [vw0]s.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    suspend fun d(
        scope: PointerInputScope,
        onLongPress: ((vw0) -> Any?)?,
        onPress: suspend (Press, vw0) -> Any?,
        onTap: ((vw0) -> Any?)?,
        defaults: Int,
    ) = scope.detectTapGestures(
        onLongPress = onLongPress?.let { f -> { f(vw0.of(it)) } },
        onPress = { onPress(Press(this), vw0.of(it)) },
        onTap = onTap?.let { f -> { f(vw0.of(it)) } },
    )

    /** `PressGestureScope`: [X] is `tryAwaitRelease()`. */
    class Press(private val scope: PressGestureScope) {
        // Suspends until the press ends: true when the pointer was released, false when the
        // gesture was cancelled.
        suspend fun X(): Boolean = scope.tryAwaitRelease()
    }
}
