/*
 * A Runnable that applies edge-to-edge to the activity with the two stored bar styles.
 * EdgeToEdgeMarkerView runs it again on each configuration change.
 */
package unnamed

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

/**
 * The edge-to-edge apply step: sets up the status and navigation bars of [activity]'s window with
 * the two styles. The served androidx.activity keeps its implementations private, so this hands
 * on to its public `enableEdgeToEdge`, which picks the one for the device.
 */
class EdgeToEdgeApplier(
    private val impl: a00,
    private val statusBarStyle: SystemBarStyle,
    private val navigationBarStyle: SystemBarStyle,
    private val activity: ComponentActivity,
    private val view: View,
) : Runnable {
    /**
     * Each run calls enableEdgeToEdge afresh, so the same two styles are reapplied against the
     * window's current configuration.
     */
    override fun run() = activity.enableEdgeToEdge(statusBarStyle, navigationBarStyle)
}
