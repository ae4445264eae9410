/*
 * A callback for a value picked by position from list. By kind, it hands onChange, list and the
 * Int position to the trio-style or the signal-columns send method.
 */
package unnamed

import io.github.bralefen.honorduo.ui.ContentControlsKt

/** A dropdown row's callback for a value chosen from [list] by position: trio style (0) or signal columns (1). */
class ListChoice(private val onChange: (Any?) -> Any?, private val list: List<*>, private val kind: Byte) : (Any?) -> Any? {
    /**
     * value must be an Int. Kinds other than 0 and 1 go to Unreachable.fail.
     */
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            0 -> ContentControlsKt.accessSendTrioStyle(onChange, list, value as Int)
            1 -> ContentControlsKt.accessSendSignalColumns(onChange, list, value as Int)
            else -> Unreachable.fail()
        }
    }
}
