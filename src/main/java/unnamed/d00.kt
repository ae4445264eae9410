/*
 * Overrides the short-edge step so that content may extend into cutouts on every edge, a mode
 * available from API 30.
 */
package unnamed

import android.view.Window
import android.view.WindowManager

/** `EdgeToEdgeApi30`: draws into every display cutout. */
open class d00 : c00() {
    override fun a(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
