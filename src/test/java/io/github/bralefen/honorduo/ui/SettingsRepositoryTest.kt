/*
 * Checks SettingsRepository against real shared preferences and the broadcasts Robolectric
 * records. Styled settings are stored under a key suffixed with the style, and the settings flow
 * follows every write, including writes made to the preferences directly. Each write is also sent
 * to System UI. Ring assignment, out order and both resets are checked through the values read
 * back and the Bundles sent.
 */
package io.github.bralefen.honorduo.ui

import android.content.Context
import io.github.bralefen.honorduo.model.Prefs
import io.github.bralefen.honorduo.model.TrioSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(Prefs.GROUP, Context.MODE_PRIVATE)
    private val repository = SettingsRepository(app)

    private fun sent() = shadowOf(app).broadcastIntents.filter { it.action == Prefs.ACTION }

    @Test
    fun writeIsStoredUnderItsStyledKeyAndSentToSystemUi() {
        // From here on, styled writes use the #2 suffix.
        repository.setTrioStyle(2)
        repository.setShowBolt(false)
        assertFalse(prefs.getBoolean("show_bolt#2", true))
        assertFalse(prefs.contains("show_bolt#0"))
        assertFalse(repository.settings.value.showBolt)
        val last = sent().last()
        assertEquals("com.android.systemui", last.`package`)
        // The Bundle holds only the written key and the current style, not the whole settings.
        assertEquals(setOf("show_bolt#2", "trio_style"), last.extras!!.keySet())
        // The module merges the Bundle the way it reads the preferences.
        assertFalse(TrioSettings.fromBundle(last.extras, TrioSettings.defaults()).showBolt)
        // Back in the default style, the ring style's own value is untouched.
        repository.setTrioStyle(0)
        // show_bolt#0 was never written, so the default true comes back.
        assertTrue(repository.settings.value.showBolt)
    }

    @Test
    fun ringAssignmentAndOutOrderAreStoredAsTheCodecsRead() {
        val placed = TrioSettings.defaults().apply {
            ringZones = arrayOf(intArrayOf(1), intArrayOf(3), intArrayOf(4, 2))
            showWifi = true
        }
        repository.applyRingAssignment(placed)
        repository.setOutOrder(intArrayOf(3, 1, 2))
        val s = repository.settings.value
        assertEquals(placed.ringZones.map { it.toList() }, s.ringZones.map { it.toList() })
        assertTrue(s.showWifi)
        assertEquals(listOf(3, 1, 2), s.outOrder.toList())
        // There are exactly two broadcasts: six extras for the ring assignment and one for the out
        // order.
        assertEquals(listOf(6, 1), sent().map { it.extras!!.size() })
    }

    @Test
    fun resetsRestoreTheDefaults() {
        repository.setTrioStyle(2)
        repository.setClockSize(30)
        repository.setLowOnDarkForTest(-1)
        // Only the role colours reset; the clock size keeps 30.
        repository.resetRoleColors()
        assertEquals(TrioSettings.defaults().lowOnDark, repository.settings.value.lowOnDark)
        assertEquals(30, repository.settings.value.clockSize)
        repository.reset()
        assertEquals(TrioSettings.defaults(), repository.settings.value)
        assertEquals(TrioSettings.defaults(), TrioSettings.fromBundle(sent().last().extras))
    }

    private fun SettingsRepository.setLowOnDarkForTest(color: Int) {
        // commit() writes synchronously, so the check on the next line sees the written value.
        prefs.edit().putInt("color_low_on_dark", color).commit()
        assertEquals(color, settings.value.lowOnDark)
    }
}
