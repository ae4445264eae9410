package unnamed

import android.content.res.Resources
import androidx.activity.SystemBarStyle

/** `SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode)`; [style] is the real one. */
class dn1(lightScrim: Int, darkScrim: Int, detectDarkMode: (Resources) -> Boolean) {
    @JvmField val style: SystemBarStyle = SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode)
}
