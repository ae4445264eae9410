/*
 * Applies a captured int to whatever arrives as the argument. For most kinds it is a style or
 * threshold value saved into a SettingsRepository; for kind 21 it is a slider value computed from
 * the int and a TrioAppearance.
 */
package unnamed

import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.ui.PartControlsKt
import io.github.bralefen.honorduo.ui.SettingsRepository
import io.github.bralefen.honorduo.ui.SliderSpec
import io.github.bralefen.honorduo.ui.saveStyle

/** Merged lambdas capturing one int, one kind per lambda: the threshold edits and a slider's constant cap. */
class q3(private val value: Int, private val kind: Byte) : (Any?) -> Any? {
    /**
     * Only kinds 11, 15, 16 and 21 are handled; any other kind throws IllegalStateException.
     */
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        11 -> saveStyle(value, arg as SettingsRepository)
        15 -> PartControlsKt.applyLowThreshold(value, arg as SettingsRepository)
        16 -> PartControlsKt.applyTempThreshold(value, arg as SettingsRepository)
        21 -> SliderSpec.`constantValue$lambda$0`(value, arg as TrioAppearance)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
