/*
 * Pins ClockTicker.barTexts to fixed dates in the Shanghai zone and checks the returned time,
 * date, weekday and lunar strings, in that order. The cases show the rules. With the sixth flag
 * false, 0:30 prints as 12:30; 21:05:09 prints as 9:05:09 when the seventh flag adds seconds. With
 * both leading flags false, the date and weekday come back empty.
 */
package io.github.bralefen.honorduo.hook

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ClockTickerTest {
    /**
     * Months are 1-based here and converted for Calendar; clear() zeroes the milliseconds so each
     * instant is exact.
     */
    private fun at(y: Int, m: Int, d: Int, h: Int, min: Int, s: Int) =
        Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).apply { clear(); set(y, m - 1, d, h, min, s) }

    @Test
    fun barTextsFollowTheFormats() {
        // 2024-02-10: lunar new year; 2023-03-22: first day of the leap second month; 2024-06-10: 端午.
        val newYear = at(2024, 2, 10, 21, 5, 9)
        assertArrayEquals(arrayOf("21:05", "2/10", "周六", "正月初一"),
            ClockTicker.barTexts(true, true, 0, 0, newYear, true, false))
        assertArrayEquals(arrayOf("9:05:09", "2024年2月10日", "Sat", "正月初一"),
            ClockTicker.barTexts(true, true, 3, 2, newYear, false, true))
        assertArrayEquals(arrayOf("12:30", "", "", "闰二月初一"),
            ClockTicker.barTexts(false, false, 1, 1, at(2023, 3, 22, 0, 30, 0), false, false))
        assertArrayEquals(arrayOf("08:00", "2024/6/10", "星期一", "五月初五"),
            ClockTicker.barTexts(true, true, 1, 1, at(2024, 6, 10, 8, 0, 0), true, false))
    }
}
