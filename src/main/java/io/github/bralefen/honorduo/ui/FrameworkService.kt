/*
 * Keeps the Xposed framework's service as observable state: it is set when the helper reports a
 * bind and cleared when the service dies.
 */
package io.github.bralefen.honorduo.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.github.libxposed.service.XposedService
import io.github.libxposed.service.XposedServiceHelper

/** The Xposed framework's service while it is bound to the app (the module is loaded), else null; Compose state. */
object FrameworkService : XposedServiceHelper.OnServiceListener {
    var bound: XposedService? by mutableStateOf(null)
        private set

    override fun onServiceBind(service: XposedService) {
        bound = service
    }

    /**
     * Clears the field whichever service died, so readers see null until the next bind.
     */
    override fun onServiceDied(service: XposedService) {
        bound = null
    }
}
