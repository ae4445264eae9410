/*
 * Passes a new value to onChange through the send method for its kind.
 */
package unnamed

import io.github.bralefen.honorduo.ui.ContentControlsKt

/** A content row's change callback: the wifi position (0) or the show-value switch (1). */
class OnChange(private val onChange: (Any?) -> Any?, private val kind: Byte) : (Any?) -> Any? {
    /**
     * Kind 0 takes an Int and kind 1 a Boolean, and a wrong value type throws ClassCastException.
     * Other kinds go to Unreachable.fail.
     */
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            0 -> ContentControlsKt.accessSendWifiPosition(onChange, value as Int)
            1 -> ContentControlsKt.accessSendShowValue(onChange, value as Boolean)
            else -> Unreachable.fail()
        }
    }
}
