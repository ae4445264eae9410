/*
 * A Runnable that, by kind, calls one of FpsTicker's poll methods. Any kind other than 3 or 4 does
 * nothing.
 */
package unnamed

import io.github.bralefen.honorduo.hook.FpsTicker

/** FpsTicker's posted lambdas: kind 3 is the next poll, kind 4 the first one. */
class FpsTask(private val kind: Byte) : Runnable {
    override fun run() {
        when (kind.toInt()) {
            3 -> FpsTicker.pollOnce()
            4 -> FpsTicker.pollFromStart()
        }
    }
}
