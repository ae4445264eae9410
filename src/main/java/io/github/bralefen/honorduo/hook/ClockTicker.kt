/*
 * Produces the clock strings for the glyph and the bar clock, and runs a main-looper tick that
 * invalidates the hosts while the clock part is placed in the layout. refresh starts the tick
 * chain at most once, guarded by the running flag. The tick ends the chain by clearing that flag
 * when the glyph is off or the clock leaves the layout, so a later refresh can start it again.
 * ringTime and barTexts share timeText for the time, and lunar converts the same instant through
 * ICU's ChineseCalendar.
 */
package io.github.bralefen.honorduo.hook

import android.icu.util.ChineseCalendar
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import io.github.bralefen.honorduo.model.TrioConfig
import io.github.bralefen.honorduo.model.TrioState
import java.util.Calendar

/** Clock texts for the glyph's clock part and the bar clock, and the tick that redraws the ring clock. */
object ClockTicker {
    /**
     * Lazy, so the Handler is created on first use; it always targets the main looper, so every
     * tick runs there.
     */
    private val main by lazy { Handler(Looper.getMainLooper()) }
    @Volatile private var running = false

    private val tick = object : Runnable {
        override fun run() {
            // Both conditions are checked on every tick because the settings can change between
            // posts; when either fails, the flag is cleared and nothing is reposted, which ends
            // the chain.
            if (!TrioConfig.appearance().glyph || !TrioConfig.appearance().hidesStatusClock()) {
                running = false
                return
            }
            TrioHooks.invalidateHosts()
            // The next delay comes from TrioHooks.nextBarClockDelay each time, so the redraw
            // cadence follows whatever that returns at that moment.
            main.postDelayed(this, TrioHooks.nextBarClockDelay())
        }
    }

    /** While the clock sits in the ring, redraws it on every minute (or second). */
    @JvmStatic fun refresh() {
        // Only hidesStatusClock is checked here; if the glyph is off, the first tick clears
        // running and stops.
        if (running || !TrioConfig.appearance().hidesStatusClock()) return
        running = true
        main.postDelayed(tick, TrioHooks.nextBarClockDelay())
    }

    /** The time the ring's clock part shows. */
    @JvmStatic fun ringTime(): String = timeText(
        Calendar.getInstance(),
        TrioState.context()?.let { DateFormat.is24HourFormat(it) } ?: true,
        TrioConfig.appearance().clockSeconds,
    )

    /**
     * {time, date, weekday, lunar date}; date and weekday are "" when off. Date formats: 0 M/d,
     * 1 y/M/d, 2 M月d日, 3 y年M月d日; weekday formats: 0 周一, 1 星期一, 2 Mon.
     */
    @JvmStatic fun barTexts(
        clockDate: Boolean,
        clockWeekday: Boolean,
        dateFormat: Int,
        weekdayFormat: Int,
        now: Calendar = Calendar.getInstance(),
        is24: Boolean = TrioState.context()?.let { DateFormat.is24HourFormat(it) } ?: true,
        seconds: Boolean = TrioConfig.appearance().clockSeconds,
    ): Array<String> {
        val time = timeText(now, is24, seconds)
        val y = now.get(Calendar.YEAR)
        // Calendar months are zero-based, hence the +1; for example, January gives m = 1.
        val m = now.get(Calendar.MONTH) + 1
        val d = now.get(Calendar.DAY_OF_MONTH)
        // Any dateFormat outside 1..3 falls to the M/d form; for example, 5 March of 2024 with
        // format 3 gives 2024年3月5日.
        val date = if (!clockDate) "" else when (dateFormat) {
            1 -> "$y/$m/$d"
            2 -> "${m}月${d}日"
            3 -> "${y}年${m}月${d}日"
            else -> "$m/$d"
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes ZH_DAYS and EN_DAYS
        // with Sunday at 0; for example, Monday gives 1, which is 一 or Mon.
        val dow = now.get(Calendar.DAY_OF_WEEK) - 1
        val weekday = if (!clockWeekday) "" else when (weekdayFormat) {
            1 -> "星期" + ZH_DAYS[dow]
            2 -> EN_DAYS[dow]
            else -> "周" + ZH_DAYS[dow]
        }
        // The fourth entry is always filled with the lunar date, whatever the date and weekday
        // flags say.
        return arrayOf(time, date, weekday, lunar(now))
    }

    private fun timeText(now: Calendar, is24: Boolean, seconds: Boolean): String {
        // The 12-hour conversion maps 0..23 to 1..12: hour 0 gives (0+11)%12+1 = 12, hour 12 gives
        // 12, and hour 13 gives 1.
        val hour = now.get(Calendar.HOUR_OF_DAY).let { if (is24) it else (it + 11) % 12 + 1 }
        val minute = now.get(Calendar.MINUTE)
        // The 24-hour form pads the hour to two digits and the 12-hour form does not, so 9:05
        // shows as 09:05 or 9:05; no AM/PM marker is ever added.
        val time = if (is24) "%02d:%02d".format(hour, minute) else "%d:%02d".format(hour, minute)
        return if (seconds) time + ":%02d".format(now.get(Calendar.SECOND)) else time
    }

    /** Chinese lunar month and day, e.g. 正月初一, 闰四月十五. */
    @JvmStatic fun lunar(now: Calendar): String {
        // Builds the ChineseCalendar in the same time-zone id as now and copies the instant, so
        // the lunar fields describe the same local day as the input.
        val chinese = ChineseCalendar(android.icu.util.TimeZone.getTimeZone(now.timeZone.id))
        chinese.timeInMillis = now.timeInMillis
        // ICU's ChineseCalendar MONTH is zero-based, so it indexes MONTHS directly; a leap month
        // keeps the same MONTH value and is flagged by IS_LEAP_MONTH instead.
        val month = chinese.get(ChineseCalendar.MONTH)
        val day = chinese.get(ChineseCalendar.DAY_OF_MONTH)
        val leap = if (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else ""
        val dayText = when {
            day == 10 -> "初十"
            day == 20 -> "二十"
            day == 30 -> "三十"
            else -> arrayOf("初", "十", "廿")[(day - 1) / 10] + DIGITS[(day - 1) % 10 + 1]
        }
        return leap + MONTHS[month] + "月" + dayText
    }

    /**
     * Indexed by DAY_OF_WEEK minus one, Sunday first.
     */
    private val ZH_DAYS = arrayOf("日", "一", "二", "三", "四", "五", "六")
    private val EN_DAYS = arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    /**
     * Twelve month names, indexed by ChineseCalendar's zero-based MONTH.
     */
    private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    /**
     * Index 0 is empty so that a remainder r maps to DIGITS[r+1], which covers 1..10.
     */
    private val DIGITS = arrayOf("", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
}
