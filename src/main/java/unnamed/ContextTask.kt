/*
 * A Runnable that, by its kind byte, calls one refresh method of BatteryPresence or WifiPresence
 * with the captured Context.
 */
package unnamed

import android.content.Context
import io.github.bralefen.honorduo.hook.BatteryPresence
import io.github.bralefen.honorduo.hook.WifiPresence

/** The presence feeds' posted lambdas, one per kind: a re-measure, or the recheck that follows it. */
class ContextTask(private val context: Context, private val kind: Byte) : Runnable {
    override fun run() {
        // There is no else branch, so kinds 2, 3 or any other simply do nothing.
        when (kind.toInt()) {
            0 -> BatteryPresence.refreshAndRecheck(context)
            1 -> BatteryPresence.refreshOnce(context)
            4 -> WifiPresence.refreshAndRecheck(context)
            5 -> WifiPresence.refreshOnce(context)
        }
    }
}
