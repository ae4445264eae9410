/*
 * Defers a slider write until a repository is supplied; the spec and value are fixed when the edit
 * is built.
 */
package unnamed

import io.github.bralefen.honorduo.ui.PartControlsKt
import io.github.bralefen.honorduo.ui.SettingsRepository
import io.github.bralefen.honorduo.ui.SliderSpec

/** A slider's edit: stores [value] through its spec, kind 1 a moved value and kind 0 the default. */
class h11(private val spec: SliderSpec, private val value: Int, private val kind: Byte) : (Any?) -> Any? {
    /**
     * Only the repository arrives at call time, and it must be a SettingsRepository; kinds other
     * than 0 and 1 throw.
     */
    override fun invoke(repository: Any?): Any? = when (kind.toInt()) {
        0 -> PartControlsKt.writeSliderDefault(spec, value, repository as SettingsRepository)
        1 -> PartControlsKt.writeSliderValue(spec, value, repository as SettingsRepository)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
