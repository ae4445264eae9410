package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

/** `SuspendPointerInputElement(key1, key2, keys, handler)`, what `Modifier.pointerInput(key1, key2, handler)` makes. */
class pm1 private constructor(private val element: Modifier) : jr0, Modifier by element {
    constructor(key1: Any?, key2: Any?, keys: Array<Any?>?, handler: PointerInputEventHandler, @Suppress("UNUSED_PARAMETER") defaults: Int) :
        this(if (keys != null) Modifier.pointerInput(*keys, block = handler) else Modifier.pointerInput(key1, key2, handler))

    override fun equals(other: Any?) = other is pm1 && other.element == element

    override fun hashCode() = element.hashCode()
}
