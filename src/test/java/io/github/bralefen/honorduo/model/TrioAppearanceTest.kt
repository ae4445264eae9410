/*
 * Checks how TrioAppearance and TrioZones turn a TrioSettings into what each zone shows for a
 * given battery and network state, and which status-bar duties the appearance takes over. The
 * occupants helper builds an appearance from the settings and asks TrioZones.occupant about every
 * zone in Zone.values() order. Each expected list is therefore in the enum's zone order, with the
 * top zone at index 0. The second test follows settings through TrioZones.place and assign and
 * reads the hook flags off the rebuilt appearance.
 */
package io.github.bralefen.honorduo.model

import io.github.bralefen.honorduo.render.TrioZones
import io.github.bralefen.honorduo.render.TrioZones.Part
import io.github.bralefen.honorduo.render.TrioZones.Zone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TrioAppearanceTest {
    /**
     * The defaults are level 50, not charging, wifi -1, type "5G" and one SIM. Wifi -1 leaves
     * Wi-Fi unshown in these tests. Each call overrides only the state it probes.
     */
    private fun occupants(s: TrioSettings, level: Int = 50, charging: Boolean = false, wifi: Int = -1, type: String = "5G", sims: Int = 1) =
        Zone.values().map { TrioZones.occupant(it, TrioAppearance.of(s), level, charging, wifi, type, sims) }

    @Test
    fun zonesShowTheFirstAvailablePartForTheState() {
        // An empty layout places the parts by the toggles.
        val plain = TrioSettings.defaults()
        assertEquals(listOf(Part.VALUE, null, Part.MOBILE), occupants(plain))
        assertEquals(listOf(Part.VALUE, Part.BOLT, Part.MOBILE), occupants(plain, charging = true))

        // A layout string holds one comma list of part codes per zone, with zones split by '|' and
        // codes in priority order. Each zone shows the first of its parts that can show in the
        // given state.
        val s = TrioSettings.defaults().apply {
            ringZones = Prefs.decodeLayout("4,3|1,5|7,8")
            showWifi = true
            showSim1 = true
            showSim2 = true
            mobileTypeMode = 1
            typeHideOnWifi = true
        }
        // With Wi-Fi off and not charging, each zone passes over the leading entries that cannot
        // show. The centre lands on the type label, which mobileTypeMode 1 enables, and the bottom
        // lands on the first SIM row.
        assertEquals(listOf(Part.VALUE, Part.TYPE, Part.SIM_1), occupants(s))
        // Charging: the bolt takes the value's zone; Wi-Fi shows and hides the type.
        assertEquals(listOf(Part.BOLT, Part.WIFI, Part.SIM_2), occupants(s, charging = true, wifi = 2, sims = 2))
        // chargingShowsValue keeps the value in the top zone even while charging.
        s.chargingShowsValue = true
        assertEquals(Part.VALUE, occupants(s, charging = true)[0])
        // An empty type and no SIMs leave nothing for the bottom zone. It then stays null instead
        // of showing something else.
        assertEquals(null, occupants(s, type = "", sims = 0)[2])
        // Signal drawn outside the ring leaves the SIM rows out of it.
        s.signalMode = 1
        assertEquals(listOf(Part.VALUE, Part.TYPE, null), occupants(s))

        // Capsule: the signal dots take their zone before any coded part.
        val capsule = TrioSettings.defaults().apply { trioStyle = 2; ringZones = Prefs.decodeLayout("1|3|6") }
        assertEquals(listOf(null, Part.VALUE, Part.MOBILE), occupants(capsule))
        // The capsule layout lists code 6, which is enough for the appearance to hide the
        // status-bar clock. drawsPart still reports that part as not drawn in this state.
        assertTrue(TrioAppearance.of(capsule).hidesStatusClock())
        assertFalse(TrioAppearance.of(capsule).drawsPart(6, 50, false, -1, "5G", 1))

        // Rect follows the toggles: the top shows bolt, then Wi-Fi, then the type.
        val rect = TrioSettings.defaults().apply { trioStyle = 1; showWifi = true }
        // Rect style decides by its toggles, not by ringZones. With showWifi on and wifi 3, the
        // top shows Wi-Fi.
        assertEquals(listOf(Part.WIFI, Part.VALUE, Part.MOBILE), occupants(rect, wifi = 3))
        assertEquals(Part.BOLT, occupants(rect, charging = true, wifi = 3)[0])
    }

    @Test
    fun placingAPartChangesWhatTheHooksTakeOver() {
        val s = TrioSettings.defaults()
        val a = TrioAppearance.of(s)
        // With default settings only the mobile part folds in, while Wi-Fi, the clock and the type
        // stay with the status bar.
        assertTrue(a.foldsMobile() && !a.ownsWifi() && !a.hidesStatusClock() && !a.ownsType())
        // place returns a result whose settings carry the new layout, or null when refused. The
        // calls are chained so the clock placement starts from the settings that already hold
        // Wi-Fi in the centre.
        val placed = TrioZones.place(Zone.TOP, Part.CLOCK, TrioZones.place(Zone.CENTRE, Part.WIFI, s, 50).settings, 50).settings
        val b = TrioAppearance.of(placed)
        assertTrue(b.ownsWifi() && b.hidesStatusClock() && b.placed(6))
        // drawsPart for code 1 follows the Wi-Fi state: it is true with wifi 3 and false with -1.
        assertTrue(b.drawsPart(1, 50, false, 3, "", 1))
        assertFalse(b.drawsPart(1, 50, false, -1, "", 1))
        // Signal rows are refused in the centre.
        assertNull(TrioZones.place(Zone.CENTRE, Part.SIM_1, s, 50))

        // Rect has no slots: placing Wi-Fi on top turns its toggle on.
        val rect = TrioSettings.defaults().apply { trioStyle = 1 }
        // On rect, assign reports a single change, which is the showWifi toggle.
        val wifiTop = TrioZones.assign(Zone.TOP, true, Part.WIFI, rect, 79)
        assertTrue(wifiTop.settings.showWifi)
        assertEquals(1, wifiTop.changes)

        // Signal drawn outside (signalMode 1) and stacked, with a type mode set, makes the
        // appearance fold mobile and own the type. Turning stacking off hands both back.
        val out = TrioSettings.defaults().apply { signalMode = 1; stackedSignal = true; mobileTypeMode = 2 }
        val o = TrioAppearance.of(out)
        assertTrue(o.stackedOut() && o.stackTypeShown() && o.foldsMobile() && o.ownsType())
        out.stackedSignal = false
        assertFalse(TrioAppearance.of(out).foldsMobile() || TrioAppearance.of(out).ownsType())
    }
}
