/*
 * Runs one of MainActivity's two content bodies with a captured activity or repository, the
 * composer wrapped by g70.of, and the changed flags.
 */
package unnamed

import io.github.bralefen.honorduo.ui.MainActivity
import io.github.bralefen.honorduo.ui.SettingsRepository

/** The shrunk `(composer, changed)` lambdas of [MainActivity], one kind per lambda. */
class p(private val captured: Any, private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = when (kind.toInt()) {
        // A null composer fails at !!, and changed must be a boxed Int.
        8 -> MainActivity.mainContent(captured as MainActivity, g70.of(composer!!), changed as Int)
        9 -> MainActivity.settingsScreenContent(captured as SettingsRepository, g70.of(composer!!), changed as Int)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
