/*
 * Checks reading TrioSettings from shared preferences, the Bundle round trip and merge, legacy
 * layout migration, and the Prefs string codecs and per-style key names. Preferences live in the
 * Robolectric application's Prefs.GROUP file, so the tests write raw keys there and read them back
 * through TrioSettings.from. Style-dependent options sit under Prefs.styledKey(base, style) names,
 * and only the key for the current trio_style is read. That is why the plain show_wifi false does
 * not win over the styled true.
 */
package io.github.bralefen.honorduo.model

import android.os.Bundle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrioSettingsTest {
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences(Prefs.GROUP, 0)

    @Test
    fun prefsToBundleAndMergedBackGivesEqualSettings() {
        prefs().edit()
            .putInt("trio_style", 2)
            .putBoolean(Prefs.styledKey("show_wifi", 2), true)
            .putBoolean("show_wifi", false)
            .putBoolean(Prefs.styledKey("show_sim_1", 2), true)
            .putString(Prefs.styledKey("ring_layout", 2), "1,3|5|2")
            .putInt(Prefs.styledKey("mobile_type_mode", 2), 2)
            .putInt("temp_threshold", 52)
            .putInt("color_high_temp_on_dark", 0xFF112233.toInt())
            .putInt("color_high_temp_on_light", 0xFF445566.toInt())
            .putInt("value_size", 99)
            .putString("out_ring_order", "3,1,2")
            .putBoolean("clock_seconds", true)
            .putInt("stack_style", 1)
            .commit()
        // The value_size of 99 written above reads back as 50, which the assertion below pins.
        val read = TrioSettings.from(prefs(), 3f)
        assertEquals(2, read.trioStyle)
        assertTrue(read.showWifi && read.showSim1)
        assertArrayEquals(arrayOf(intArrayOf(1, 3), intArrayOf(5), intArrayOf(2)), read.ringZones)
        assertEquals(50, read.valueSize)
        assertEquals(52, read.tempThreshold)

        // toBundle and fromBundle over the defaults must rebuild equal settings, including both
        // high-temperature colours.
        val merged = TrioSettings.fromBundle(read.toBundle(), TrioSettings.defaults())
        assertEquals(read, merged)
        assertEquals(0xFF112233.toInt(), merged.highTempOnDark)
        assertEquals(0xFF445566.toInt(), merged.highTempOnLight)

        // A one-key bundle changes that key only; the current settings stay untouched.
        val one = Bundle().apply { putInt("trio_style", 2); putInt("temp_threshold", 33) }
        // fromBundle returns a new object. merged keeps its threshold of 52 while live gets 33.
        // Keys absent from the bundle, such as the ring zones, come from the base.
        val live = TrioSettings.fromBundle(one, merged)
        assertEquals(33, live.tempThreshold)
        assertEquals(52, merged.tempThreshold)
        assertArrayEquals(merged.ringZones, live.ringZones)
    }

    @Test
    fun legacyLayoutsMigrateAndTheRetiredMeterTurnsOnSim1() {
        // The legacy ring_slots value packs one code per 4-bit step: 13, 3 and 2. The expected
        // zones leave the top empty and turn showSim1 on.
        prefs().edit().putInt("ring_slots", 13 or (3 shl 4) or (2 shl 8)).commit()
        val s = TrioSettings.from(prefs())
        assertArrayEquals(arrayOf(intArrayOf(), intArrayOf(3), intArrayOf(2)), s.ringZones)
        assertTrue(s.showSim1)
        // ring_slots_v2 is read in preference to ring_slots when both exist. Its value puts 1 and
        // 4 in the top zone and 6 in the bottom zone.
        prefs().edit().clear().putInt("ring_slots_v2", 1 or (4 shl 4) or (6 shl 16)).putInt("ring_slots", 5).commit()
        assertArrayEquals(arrayOf(intArrayOf(1, 4), intArrayOf(), intArrayOf(6)), TrioSettings.from(prefs()).ringZones)
        // With neither stored layout, migration yields the encoding of three empty zones.
        assertEquals("||", Prefs.migrateLayout(null, null))
    }

    @Test
    fun codecsKeepThreeZonesAndAPermutation() {
        // Both "||" and "" decode to exactly three empty zones, so callers can always index zones
        // 0 to 2.
        assertArrayEquals(arrayOf(intArrayOf(), intArrayOf(), intArrayOf()), Prefs.decodeLayout("||"))
        assertArrayEquals(arrayOf(intArrayOf(), intArrayOf(), intArrayOf()), Prefs.decodeLayout(""))
        // junk, unknown (0, 13, 99) and repeated codes are dropped; extra zones too
        assertArrayEquals(
            arrayOf(intArrayOf(4, 1), intArrayOf(12), intArrayOf(7)),
            Prefs.decodeLayout(" 4, x,1,,0|12,4,13|7,99|9"),
        )
        // Encoding joins each zone's codes with commas and the zones with '|', keeping order.
        // Decoding that string gives back equal arrays.
        val zones = arrayOf(intArrayOf(6, 2), intArrayOf(), intArrayOf(10, 11, 12))
        assertEquals("6,2||10,11,12", Prefs.encodeLayout(zones))
        assertArrayEquals(zones, Prefs.decodeLayout(Prefs.encodeLayout(zones)))
        assertEquals("||", Prefs.encodeLayout(arrayOf(IntArray(0), IntArray(0), IntArray(0))))

        // decodeOutOrder keeps the first occurrence of each value from 1 to 3 and drops repeats
        // and junk, then appends the missing values in ascending order. For example "2,2,x,7,1"
        // gives 2, 1 and then 3, and an empty string gives 1, 2, 3.
        assertArrayEquals(intArrayOf(3, 1, 2), Prefs.decodeOutOrder("3,1,2"))
        assertArrayEquals(intArrayOf(2, 1, 3), Prefs.decodeOutOrder("2,2,x,7,1"))
        assertArrayEquals(intArrayOf(1, 2, 3), Prefs.decodeOutOrder(""))
        assertEquals("3,1,2", Prefs.encodeOutOrder(intArrayOf(3, 1, 2)))

        // Every styled key for styles 0 to 2 is recognised as per-style and maps back to its base.
        // The bare base is not per-style and maps to itself.
        for (base in listOf("show_sim_1", "show_sim_2", "ring_layout")) {
            for (style in 0..2) {
                val key = Prefs.styledKey(base, style)
                assertTrue(Prefs.isCapsuleKey(key))
                assertEquals(base, Prefs.styledBase(key))
            }
            assertFalse(Prefs.isCapsuleKey(base))
            assertEquals(base, Prefs.styledBase(base))
        }
        // Different base and style pairs must give different keys, even when their characters
        // could run together.
        assertNotEquals(Prefs.styledKey("show_sim", 12), Prefs.styledKey("show_sim_1", 2))
        // zoneAccepts takes a zone index and a part code. Zone 1 refuses 7 but takes 6, while zone
        // 0 takes 7.
        assertFalse(Prefs.zoneAccepts(1, 7))
        assertTrue(Prefs.zoneAccepts(0, 7) && Prefs.zoneAccepts(1, 6))
    }
}
