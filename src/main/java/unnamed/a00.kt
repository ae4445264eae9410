/*
 * Contract for one per-API step that prepares a window for edge-to-edge drawing.
 */
package unnamed

import android.view.Window

/**
 * androidx.activity's `EdgeToEdgeImpl` (package-private there): sets up one window for
 * edge-to-edge. [a] is `adjustLayoutInDisplayCutoutMode`.
 */
interface a00 {
    fun a(window: Window)
}
