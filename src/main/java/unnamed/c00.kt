/*
 * First step of the edge-to-edge chain: window content may extend into cutouts on the screen's
 * short edges.
 */
package unnamed

import android.view.Window
import android.view.WindowManager

/** `EdgeToEdgeApi29`: draws into the short-edge display cutouts. */
open class c00 : a00 {
    override fun a(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
