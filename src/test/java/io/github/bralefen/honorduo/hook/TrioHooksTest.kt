/*
 * Checks what the installed hooks do to StandInStatusBar, driven through ModuleStart's helpers.
 * The tests cover the glyph replacing the native battery, icon levels reaching TrioState, native
 * views staying hidden until the module is turned off, the bar clock's texts, live settings, anti
 * burn-in, animation pivots and capsule fading. Every test starts with boot, which clears
 * preferences and reinstalls the hooks on that test's application. Every event helper drains the
 * main looper, so the assertions read settled state. TrioState's fields are static, so they are
 * asserted right after the test's own events.
 */
package io.github.bralefen.honorduo.hook

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.BatteryManager
import android.os.Bundle
import android.os.Looper
import android.view.View

import io.github.bralefen.honorduo.ModuleStart.Companion.battery
import io.github.bralefen.honorduo.ModuleStart.Companion.boot
import io.github.bralefen.honorduo.ModuleStart.Companion.idle
import io.github.bralefen.honorduo.ModuleStart.Companion.sendSettings
import io.github.bralefen.honorduo.model.Prefs
import io.github.bralefen.honorduo.model.TrioConfig
import io.github.bralefen.honorduo.model.TrioState
import io.github.bralefen.honorduo.render.GlyphView
import com.android.systemui.StandInStatusBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrioHooksTest {
    /**
     * Gives the first GlyphView in batteryHost, or null once the module has removed it.
     */
    private fun StandInStatusBar.glyph(): GlyphView? = (0 until batteryHost.childCount).map { batteryHost.getChildAt(it) }.firstOrNull { it is GlyphView } as GlyphView?

    private fun pixels(v: View): Bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }

    /**
     * Unlike ModuleStart's field(), this throws when the field is missing, so a renamed field
     * fails the test.
     */
    private fun field(v: View, name: String) = v.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(v)

    @Test
    fun glyphReplacesTheNativeBatteryAndFollowsLevelAndCharging() {
        val bar = boot()
        battery(57, 0, 300)
        val glyph = bar.glyph()!!
        assertEquals(View.GONE, bar.battery.visibility)
        // The glyph sits directly before the hidden native battery in the same host.
        assertEquals(bar.batteryHost.indexOfChild(bar.battery) - 1, bar.batteryHost.indexOfChild(glyph))
        assertEquals(57, glyph.state.level)
        val low = pixels(glyph)
        battery(80, 0, 300)
        val high = pixels(glyph)
        battery(80, BatteryManager.BATTERY_PLUGGED_AC, 300)
        assertTrue(glyph.state.charging)
        // Three renderings must all differ: 57 % against 80 %, and 80 % discharging against 80 %
        // charging.
        assertFalse(low.sameAs(high) || high.sameAs(pixels(glyph)))
    }

    @Test
    fun wifiAndSignalIconsReachTheState() {
        val bar = boot()
        bar.signalUtils.setIconForView(bar.wifiIcon, bar.icon("stat_sys_wifi_signal_2"))
        bar.signalUtils.setIconForView(bar.card.mMobileSignal, bar.icon("stat_sys_signal_3"))
        bar.classicSignalUtil.setIconForView(bar.card.mMobileType, bar.icon("stat_sys_data_4g_plus"), true)
        idle()
        assertEquals(2, TrioState.sWifiLevel)
        assertEquals(3, TrioState.sMobileLevel)
        // The name suffix 4g_plus arrives in TrioState as "4G+".
        assertEquals("4G+", TrioState.sMobileType)
        val state = bar.glyph()!!.state
        // refresh copies the TrioState statics into this glyph's state, where slot 0 holds the
        // same level and type.
        state.refresh()
        assertEquals(3, state.mobileLevel)
        assertEquals(3, state.slotLevels[0])
        assertEquals("4G+", state.slotTypes[0])
        // A wifi icon without a level means no Wi-Fi.
        bar.signalUtils.setIconForView(bar.wifiIcon, bar.icon("stat_sys_wifi_signal_null"))
        assertEquals(-1, TrioState.sWifiLevel)
    }

    @Test
    fun nativeViewsStayHiddenWhileOwnedAndComeBackWhenReleased() {
        val bar = boot {
            putString(Prefs.styledKey("ring_layout", 0), "1|3|2")
            putBoolean(Prefs.styledKey("show_wifi", 0), true)
        }
        for (v in listOf(bar.wifiCombo, bar.mobileCombo, bar.battery)) assertEquals(View.GONE, v.visibility)
        // SystemUI asks for its views again; the hook keeps them hidden and remembers the request.
        bar.wifiCombo.visibility = View.INVISIBLE
        bar.battery.visibility = View.VISIBLE
        assertEquals(View.GONE, bar.wifiCombo.visibility)
        assertEquals(View.GONE, bar.battery.visibility)
        sendSettings(Bundle().apply { putBoolean("enabled", false) })
        assertEquals(View.INVISIBLE, bar.wifiCombo.visibility)
        assertEquals(View.VISIBLE, bar.battery.visibility)
        // The mobile combo was never asked for, so it comes back VISIBLE.
        assertEquals(View.VISIBLE, bar.mobileCombo.visibility)
        assertNull(bar.glyph())
    }

    @Test
    fun barClockShowsTheTextsOfTheSettings() {
        val bar = boot {
            putBoolean("clock_date", true)
            putBoolean("clock_weekday", true)
            putInt("clock_date_format", 2)
            putInt("clock_weekday_format", 1)
        }
        // The painter is the first child of clockHost, while SystemUI's own clock stays GONE.
        val painter = bar.clockHost.getChildAt(0)
        assertEquals("BarClockView", painter.javaClass.simpleName)
        assertEquals(View.GONE, bar.clock.visibility)
        // Date format 2 (M月d日) and weekday format 1 (星期一) for today; the lunar date is shown.
        val today = Calendar.getInstance()
        val date = "${today.get(Calendar.MONTH) + 1}月${today.get(Calendar.DAY_OF_MONTH)}日"
        // DAY_OF_WEEK runs from 1 for Sunday, so Sunday maps to 日 and Monday (2) maps to 一.
        val weekday = "星期" + "日一二三四五六"[today.get(Calendar.DAY_OF_WEEK) - 1]
        assertEquals(listOf(date, weekday), listOf("date", "weekday").map { field(painter, it) })
        // The lunar text is on without a stored key, and clock_lunar false then empties it.
        assertTrue("月" in field(painter, "lunar") as String)
        sendSettings(Bundle().apply { putBoolean("clock_lunar", false) })
        assertEquals("", field(painter, "lunar"))
    }

    @Test
    fun settingChangesReachSystemUiLive() {
        val bar = boot()
        val glyph = bar.glyph()!!
        // The default style is square; style 2 must be more than 1.3 times wider than it is tall.
        assertEquals(glyph.width, glyph.height)
        sendSettings(Bundle().apply { putInt("trio_style", 2) })
        assertEquals(2, TrioConfig.get().trioStyle)
        assertTrue(glyph.width > glyph.height * 1.3)
        // The preferences the framework serves are followed too.
        RuntimeEnvironment.getApplication().getSharedPreferences(Prefs.GROUP, 0).edit().putBoolean("perf_temp", true).commit()
        idle()
        assertTrue(TrioConfig.appearance().perfTemp)
    }

    @Test
    fun antiBurnInShiftsOurViewsOneStepAtATime() {
        val bar = boot { putBoolean("anti_burn_in", true) }
        val glyph = bar.glyph()!!
        // The feeds redraw every few seconds; each redraw relayouts the row and syncs it.
        fun wait(seconds: Int) = repeat(seconds / 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            TrioHooks.invalidateHosts()
            idle()
        }
        wait(60)
        assertEquals(0f, glyph.translationY)
        wait(30)
        // After 90 s in total the glyph has moved by one step, exactly 1 dp in pixels; turning the
        // option off puts it back at 0.
        assertEquals(bar.context.resources.displayMetrics.density, glyph.translationY)
        sendSettings(Bundle().apply { putBoolean("anti_burn_in", false) })
        assertEquals(0f, glyph.translationY)
    }

    @Test
    fun pivotsComeFromTheContentsAndTheOperatorPivotsOnItsOwnEdge() {
        val bar = boot()
        val anim = bar.animController
        // LTR: the icon area pivots at the contents' end inside its padding, the rest at the clock's left.
        anim.setPivotXY(bar.contents, bar.contents, false)
        // The end of the contents inside the right padding, where the icon area pivots in LTR.
        val end = bar.contents.width - bar.contents.paddingRight
        assertEquals(listOf(bar.clock.left - bar.operator.left, bar.clock.left - bar.clockHost.left, end - bar.iconArea.left).map(Int::toFloat),
            listOf(bar.operator.pivotX, bar.clockHost.pivotX, bar.iconArea.pivotX))
        // The icon area pivots vertically at half the bar's height.
        assertEquals(bar.height / 2f, bar.iconArea.pivotY)
        // Shown, the operator pivots on its own leading edge.
        anim.setPivotXY(bar.contents, bar.contents, true)
        assertEquals(0f, bar.operator.pivotX)
    }

    @Test
    fun capsuleFadesOurViewsUnderItAndRescuesNativeIconsPastIt() {
        val bar = boot { putBoolean("perf_temp", true) }
        battery(60, 0, 350)
        val glyph = bar.glyph()!!
        // With perf_temp on, the performance view sits directly before the glyph.
        val perf = bar.batteryHost.getChildAt(bar.batteryHost.indexOfChild(glyph) - 1)
        assertNotNull(perf)
        val xy = IntArray(2)
        glyph.getLocationOnScreen(xy)
        // 4 dp in pixels, for example 12 at density 3.
        val margin = (bar.context.resources.displayMetrics.density * 4).toInt()
        val icon = bar.statusIcons.getChildAt(0)
        // Capsule edge just past the glyph's left side: everything left of it fades.
        bar.row.setCapsuleArea(0, true, xy[0] + 1 - margin, 0, 0)
        assertEquals(listOf(0f, 0f, 0f), listOf(glyph.alpha, perf.alpha, icon.alpha))
        // A short capsule: what lies past its edge shows, native icons included.
        bar.row.setCapsuleArea(0, true, 1, 0, 0)
        assertEquals(listOf(1f, 1f, 1f), listOf(glyph.alpha, perf.alpha, icon.alpha))
        // Clears the capsule, then checks that a colored capsule with the same edge fades the
        // glyph too.
        bar.row.setCapsuleArea(0, false, 0, 0, 0)
        bar.row.setColoredCapsuleArea(0, xy[0] + 1 - margin, true)
        assertEquals(0f, glyph.alpha)
    }
}
