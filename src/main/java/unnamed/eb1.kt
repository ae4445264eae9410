/*
 * Answers, for kind 24 only, whether the given resources are in night mode.
 */
package unnamed

import android.content.res.Configuration
import android.content.res.Resources

/** The shrunk `(Resources) -> Boolean` lambdas; kind 24 is `SystemBarStyle.auto`'s default `detectDarkMode`. */
class eb1(private val kind: Byte) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = when (kind.toInt()) {
        // For example, uiMode 0x21 masked with 0x30 gives 0x20, UI_MODE_NIGHT_YES, so the result
        // is true; 0x11 gives 0x10 and false.
        24 -> resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
