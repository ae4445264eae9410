/*
 * Turns a kind byte into one of ContentControlsKt's send methods, each of which passes a new row
 * value to onChange. Kinds 2 to 29 are handled. Kinds 0, 1 and any other value go to
 * Unreachable.fail.
 */
package unnamed

import io.github.bralefen.honorduo.ui.ContentControlsKt

/** A content row's change callback: by [kind], the `send…` method of ContentControlsKt that hands the edit to [onChange]. */
class ContentAction(private val onChange: (Any?) -> Any?, private val kind: Byte) : (Any?) -> Any? {
    /**
     * The result is always Unit, whatever the send method returns. value must have the type the
     * kind expects, or the cast throws ClassCastException: kind 4 given the Int 1 fails its
     * Boolean cast.
     */
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            // Kinds 2, 3, 8, 9, 13, 14, 21 and 23 carry Int choices. Every other handled kind
            // carries a Boolean switch.
            2 -> ContentControlsKt.accessSendSignalMode(onChange, value as Int)
            3 -> ContentControlsKt.accessSendTypePosition(onChange, value as Int)
            4 -> ContentControlsKt.accessSendEnabled(onChange, value as Boolean)
            5 -> ContentControlsKt.accessSendShowPercent(onChange, value as Boolean)
            6 -> ContentControlsKt.accessSendChargingShowsValue(onChange, value as Boolean)
            7 -> ContentControlsKt.accessSendShowBolt(onChange, value as Boolean)
            8 -> ContentControlsKt.accessSendBoltAnim(onChange, value as Int)
            9 -> ContentControlsKt.accessSendMobileTypeMode(onChange, value as Int)
            10 -> ContentControlsKt.accessSendTypeHideOnWifi(onChange, value as Boolean)
            11 -> ContentControlsKt.accessSendPerfPower(onChange, value as Boolean)
            12 -> ContentControlsKt.accessSendPerfRunning(onChange, value as Boolean)
            13 -> ContentControlsKt.accessSendStackLabel(onChange, value as Int)
            14 -> ContentControlsKt.accessSendStackStyle(onChange, value as Int)
            15 -> ContentControlsKt.accessSendPerfTempChargingOnly(onChange, value as Boolean)
            16 -> ContentControlsKt.accessSendPerfTemp(onChange, value as Boolean)
            17 -> ContentControlsKt.accessSendPerfFps(onChange, value as Boolean)
            18 -> ContentControlsKt.accessSendClockLunar(onChange, value as Boolean)
            19 -> ContentControlsKt.accessSendClockSeconds(onChange, value as Boolean)
            // Each clock field is followed by its format: date is 20 with format 21, and weekday
            // is 22 with format 23.
            20 -> ContentControlsKt.accessSendClockDate(onChange, value as Boolean)
            21 -> ContentControlsKt.accessSendClockDateFormat(onChange, value as Int)
            22 -> ContentControlsKt.accessSendClockWeekday(onChange, value as Boolean)
            23 -> ContentControlsKt.accessSendClockWeekdayFormat(onChange, value as Int)
            24 -> ContentControlsKt.accessSendAntiBurnIn(onChange, value as Boolean)
            25 -> ContentControlsKt.accessSendDataSimOnly(onChange, value as Boolean)
            26 -> ContentControlsKt.accessSendStackedSignal(onChange, value as Boolean)
            27 -> ContentControlsKt.accessSendShowMobileActivity(onChange, value as Boolean)
            28 -> ContentControlsKt.accessSendShowSim1(onChange, value as Boolean)
            29 -> ContentControlsKt.accessSendShowSim2(onChange, value as Boolean)
            else -> Unreachable.fail()
        }
    }
}
