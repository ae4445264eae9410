/*
 * The click handler of one dropdown item: it passes onSelect and the captured position to
 * accessSelectItem. Only kind 0 is handled, and any other kind goes to Unreachable.fail.
 */
package unnamed

import io.github.bralefen.honorduo.ui.ContentControlsKt

/** A dropdown item's click: selects [position] through [onSelect]. */
class ItemClick(private val onSelect: (Any?) -> Any?, private val position: Int, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            0 -> ContentControlsKt.accessSelectItem(onSelect, position)
            else -> Unreachable.fail()
        }
    }
}
