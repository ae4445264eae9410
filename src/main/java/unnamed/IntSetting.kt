/*
 * Edits one Int setting. When invoked with the SettingsRepository, it hands value and the
 * repository to the apply method that kind picks. Kinds 2 to 10 are handled, and any other kind
 * goes to Unreachable.fail.
 */
package unnamed

import io.github.bralefen.honorduo.ui.ContentControlsKt
import io.github.bralefen.honorduo.ui.SettingsRepository

/** The content rows' edit of one choice setting: by [kind], the `apply…` method of ContentControlsKt that stores [value]. */
class IntSetting(private val value: Int, private val kind: Byte) : (SettingsRepository) -> Unit {
    override fun invoke(repository: SettingsRepository) {
        // These kind numbers are separate from ContentAction's. Signal mode is 3 here but 2 there,
        // and bolt animation is 4 here but 8 there, so a kind cannot be reused across the two
        // classes.
        when (kind.toInt()) {
            2 -> ContentControlsKt.accessApplyClockWeekdayFormat(value, repository)
            3 -> ContentControlsKt.accessApplySignalMode(value, repository)
            4 -> ContentControlsKt.accessApplyBoltAnim(value, repository)
            5 -> ContentControlsKt.accessApplyMobileTypeMode(value, repository)
            6 -> ContentControlsKt.accessApplyStackStyle(value, repository)
            7 -> ContentControlsKt.accessApplyClockDateFormat(value, repository)
            8 -> ContentControlsKt.accessApplyTypePosition(value, repository)
            9 -> ContentControlsKt.accessApplyWifiPosition(value, repository)
            10 -> ContentControlsKt.accessApplyStackLabel(value, repository)
            else -> Unreachable.fail()
        }
    }
}
