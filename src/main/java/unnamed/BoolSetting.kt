/*
 * Stores one boolean setting into a SettingsRepository, chosen by a kind number from 0 to 20. Each
 * instance carries its kind and value. When invoked, it forwards the value to the matching apply
 * method. The kind numbers must stay matched to the ones callers construct instances with.
 */
package unnamed

import io.github.bralefen.honorduo.ui.ContentControlsKt
import io.github.bralefen.honorduo.ui.SettingsRepository

/** The content rows' edit of one switch setting: by [kind], the `apply…` method of ContentControlsKt that stores [value]. */
class BoolSetting(private val kind: Byte, private val value: Boolean) : (SettingsRepository) -> Unit {
    override fun invoke(repository: SettingsRepository) {
        // Example: BoolSetting(12, true) invoked with a repository calls accessApplyEnabled(true,
        // repository). A kind outside 0 to 20 reaches Unreachable.fail().
        when (kind.toInt()) {
            0 -> ContentControlsKt.accessApplyPerfPower(value, repository)
            1 -> ContentControlsKt.accessApplyStackedSignal(value, repository)
            2 -> ContentControlsKt.accessApplyShowBolt(value, repository)
            3 -> ContentControlsKt.accessApplyClockWeekday(value, repository)
            4 -> ContentControlsKt.accessApplyShowPercent(value, repository)
            5 -> ContentControlsKt.accessApplyPerfTempChargingOnly(value, repository)
            6 -> ContentControlsKt.accessApplyClockSeconds(value, repository)
            7 -> ContentControlsKt.accessApplyPerfFps(value, repository)
            8 -> ContentControlsKt.accessApplyChargingShowsValue(value, repository)
            9 -> ContentControlsKt.accessApplyDataSimOnly(value, repository)
            10 -> ContentControlsKt.accessApplyShowValue(value, repository)
            11 -> ContentControlsKt.accessApplyPerfRunning(value, repository)
            12 -> ContentControlsKt.accessApplyEnabled(value, repository)
            13 -> ContentControlsKt.accessApplyShowMobileActivity(value, repository)
            14 -> ContentControlsKt.accessApplyShowSim2(value, repository)
            15 -> ContentControlsKt.accessApplyClockLunar(value, repository)
            16 -> ContentControlsKt.accessApplyTypeHideOnWifi(value, repository)
            17 -> ContentControlsKt.accessApplyShowSim1(value, repository)
            18 -> ContentControlsKt.accessApplyPerfTemp(value, repository)
            19 -> ContentControlsKt.accessApplyAntiBurnIn(value, repository)
            20 -> ContentControlsKt.accessApplyClockDate(value, repository)
            else -> Unreachable.fail()
        }
    }
}
