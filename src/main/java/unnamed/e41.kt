/*
 * Copies three values of a pointer change at construction, so later reads do not depend on the
 * change object.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange

/** `PointerInputChange` under its shrunk name: [a] the pointer id, [c] the packed position ([vw0]), [d] pressed. */
class e41(change: PointerInputChange) {
    @JvmField val a: Long = change.id.value

    @JvmField val c: Long = vw0.of(change.position).a

    @JvmField val d: Boolean = change.pressed
}
