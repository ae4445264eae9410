/*
 * A View that runs its Runnable after every configuration change it receives.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.View

/** The hidden marker view of edge-to-edge: re-applies it when the configuration (e.g. dark mode) changes. */
class EdgeToEdgeMarkerView(private val apply: Runnable, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: Configuration) {
        // super runs first, so the view's own handling is done before the Runnable reapplies
        // anything.
        super.onConfigurationChanged(newConfig)
        apply.run()
    }
}
