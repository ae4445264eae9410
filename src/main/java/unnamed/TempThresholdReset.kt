/*
 * Resets the temperature threshold through PartControlsKt when run against a repository; it
 * captures only its kind.
 */
package unnamed

import io.github.bralefen.honorduo.ui.PartControlsKt
import io.github.bralefen.honorduo.ui.SettingsRepository

/** Edits capturing nothing, one kind per lambda, run against the [SettingsRepository]: kind 29 resets the temperature threshold. */
class TempThresholdReset(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(repository: Any?): Any? = when (kind.toInt()) {
        // Needs a SettingsRepository argument; kinds other than 29 throw IllegalStateException.
        29 -> PartControlsKt.resetTempThreshold(repository as SettingsRepository)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
