/*
 * Runs the module end to end under Robolectric and prints the status bar after each event. boot
 * writes preferences, lets StandInFramework load the module and hand it SystemUI's package, then
 * builds StandInStatusBar inside an activity and drains the main looper. The start test then
 * pushes events through the companion helpers: battery, Wi-Fi, icon setters, tints, settings
 * broadcasts and clock advances. Each helper ends with idle(), so the module's posted work has run
 * before show prints the view tree through describe. snapshot draws the final row to a PNG.
 * TrioHooksTest reuses these helpers, so it also needs boot to run before any event helper.
 */
package io.github.bralefen.honorduo

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.systemui.StandInStatusBar
import io.github.bralefen.honorduo.hook.BatteryPresence
import io.github.bralefen.honorduo.hook.WifiPresence
import io.github.bralefen.honorduo.model.Prefs
import io.github.bralefen.honorduo.model.TrioState
import io.github.bralefen.honorduo.render.GlyphView
import io.github.libxposed.api.StandInFramework
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.time.Duration

/**
 * Starts the module in the stand-in SystemUI, the way the framework does, feeds it battery, Wi-Fi,
 * signal, clock and a setting change, and prints the status bar after each step; writes
 * target/module-start.png. Run: mvn -B test -Dtest=ModuleStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xxhdpi")
class ModuleStart {
    @Test
    fun start() {
        // Styled keys are written for index 0 here and for index 2 in step 6, which also sets
        // trio_style to 2, so each style reads its own show_wifi and mobile_type_mode.
        val bar = boot {
            putString(Prefs.styledKey("ring_layout", 0), "3|4,1|2")
            putBoolean(Prefs.styledKey("show_wifi", 0), true)
            putInt(Prefs.styledKey("mobile_type_mode", 0), 2)
            putBoolean("perf_power", true)
            putBoolean("perf_temp", true)
            putBoolean("clock_date", true)
            putBoolean("clock_weekday", true)
        }
        // Prints the log lines StandInFramework collected during loading before any view is shown,
        // so a failed module start is visible ahead of the view dumps.
        println("framework log:\n  " + StandInFramework.current().logs.joinToString("\n  "))
        show("1. SystemUI inflated", bar)
        // SystemUI's part before the bar's show/hide animation: the controller learns the operator's
        // width and sets the pivots. The stand-in animates the contents row itself, so each child
        // is its own counterpart.
        bar.animController.setOperatorViewWidth(bar.operator.width)
        // Both operator states are printed; the last pass leaves the pivots set for a hidden
        // operator.
        for (shown in listOf(true, false)) {
            bar.animController.setPivotXY(bar.contents, bar.contents, shown)
            println("\n== pivots for the show/hide animation, operator ${if (shown) "shown" else "hidden"}")
            // describe recurses into children, so only its first line is kept: the child's own
            // line without its subtree.
            for (i in 0 until bar.contents.childCount) bar.contents.getChildAt(i).let {
                println("  ${describe(it, "").lineSequence().first()} pivot=(${it.pivotX}, ${it.pivotY})")
            }
        }

        // Temperature is in tenths, so 312 means 31.2 °C; plugged 0 makes battery() report the
        // discharging status.
        battery(57, 0, 312)
        show("2. battery 57 %, 31.2 °C", bar)

        // currentMa 2000 is stored as -2000 in CURRENT_NOW; 4200 mV × 2000 mA gives the 8.4 W the
        // title implies, and 415 tenths is 41.5 °C.
        battery(58, BatteryManager.BATTERY_PLUGGED_USB, 415, currentMa = 2000, voltageMv = 4200)
        show("3. charging at 58 %, 4.2 V × 2 A, 41.5 °C (over the 40 °C threshold)", bar)

        wifiConnected(-55)
        // Icons go through SystemUI's own setters. The resource name carries the level (signal_3,
        // signal_2) and the type (data_5g) that the module reads into TrioState.
        bar.signalUtils.setIconForView(bar.wifiIcon, bar.icon("stat_sys_wifi_signal_3"))
        bar.signalUtils.setIconForView(bar.card.mMobileSignal, bar.icon("stat_sys_signal_2"))
        bar.classicSignalUtil.setIconForView(bar.card.mMobileType, bar.icon("stat_sys_data_5g"), true)
        // The type icon also goes through the card's updateView, so both SystemUI paths for it are
        // exercised.
        bar.card.updateView(bar.card.mMobileType, bar.icon("stat_sys_data_5g"))
        // Runs the redraws the icon changes posted, so the printed tree shows them.
        idle()
        show("4. Wi-Fi connected (level 3 icon), mobile 2 bars, 5G", bar)

        bar.contents.setIconTint(0xFF202020.toInt())
        bar.clock.updateClock()
        idle()
        // The clock is updated after the tint so that its text is redrawn in the dark ink before
        // printing.
        show("5. the bar turns light: SystemUI tints icons and clock dark", bar)
        // White ink is restored so the later steps and the PNG, drawn over a dark background, stay
        // readable.
        bar.contents.setIconTint(Color.WHITE)
        idle()

        // Only the changed keys travel in the broadcast; the module's stored settings supply
        // everything else.
        sendSettings(Bundle().apply {
            putInt("trio_style", 2)
            putBoolean(Prefs.styledKey("show_wifi", 2), true)
            putInt(Prefs.styledKey("mobile_type_mode", 2), 2)
            putBoolean("anti_burn_in", true)
        })
        show("6. the app switched to the capsule style and anti burn-in (broadcast)", bar)

        // Moves the looper clock on two minutes and runs every delayed task that falls due,
        // including the timer that anti burn-in waits for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        show("7. two minutes later: anti burn-in has moved our views", bar)

        val png = File("target/module-start.png")
        // Creates the target folder if it is missing, so the output stream can be opened.
        png.parentFile?.mkdirs()
        // PNG is lossless, so the quality value 100 has no effect.
        png.outputStream().use { snapshot(bar).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${png.absolutePath}")
    }

    companion object {
        /**
         * The package that deliverPackage hands to the module; ResourcesTest expects it as the
         * only entry of the scope array.
         */
        const val SYSTEM_UI = "com.android.systemui"

        /**
         * Writes the app's settings, loads the entry class java_init.list names, delivers SystemUI
         * to it, then inflates and attaches the stand-in status bar.
         */
        fun boot(settings: SharedPreferences.Editor.() -> Unit = {}): StandInStatusBar {
            val app = RuntimeEnvironment.getApplication()
            // clear() runs before the caller's edits so that nothing from an earlier test
            // survives. commit() writes synchronously, so the module sees the values when it
            // loads.
            app.getSharedPreferences(Prefs.GROUP, 0).edit().clear().apply(settings).commit()
            val framework = StandInFramework(app)
            val loader = ModuleStart::class.java.classLoader!!
            // The test's class loader serves as module loader and as SystemUI's loader, so the
            // com.android.systemui classes the hooks look up are the ones this test then builds.
            framework.loadModules(loader)
            framework.deliverPackage(loader, SYSTEM_UI, loader)
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            // The bar is built only after delivery, so the hooks are already installed when its
            // views are created and attached.
            val bar = StandInStatusBar(activity)
            activity.setContentView(bar.contents, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bar.height))
            idle()
            return bar
        }

        /**
         * Runs everything due now on the main looper without moving its clock; delayed work needs
         * idleFor.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** The system's sticky battery broadcast (temperature in tenths of °C), and the current the battery reports. */
        fun battery(level: Int, plugged: Int, temp: Int, currentMa: Int = 0, voltageMv: Int = 4000) {
            val app = RuntimeEnvironment.getApplication()
            // A positive currentMa is stored negated: 2000 becomes -2000.
            shadowOf(app.getSystemService(BatteryManager::class.java))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -currentMa)
            app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).apply {
                putExtra(BatteryManager.EXTRA_LEVEL, level)
                // Scale 100 makes the level a direct percentage.
                putExtra(BatteryManager.EXTRA_SCALE, 100)
                putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                // Any nonzero plugged value reports charging; 0 reports discharging.
                putExtra(BatteryManager.EXTRA_STATUS,
                    if (plugged != 0) BatteryManager.BATTERY_STATUS_CHARGING else BatteryManager.BATTERY_STATUS_DISCHARGING)
                putExtra(BatteryManager.EXTRA_TEMPERATURE, temp)
                putExtra(BatteryManager.EXTRA_VOLTAGE, voltageMv)
            })
            idle()
            // The module registers this receiver once per process, on the application of the first
            // start; Robolectric gives each test of a run a new application, so after another test
            // the receiver listens on that one and misses this broadcast. Read it as the receiver would.
            BatteryPresence.refreshOnce(app)
            // Runs whatever the manual refresh posted.
            idle()
        }

        /** The device joins a Wi-Fi network with that RSSI. */
        @Suppress("DEPRECATION")
        fun wifiConnected(rssi: Int) {
            val app = RuntimeEnvironment.getApplication()
            val manager = app.getSystemService(WifiManager::class.java)!!
            // Wi-Fi must be enabled and the connection info set before the broadcast, because the
            // receiver and the refresh read them from the managers.
            manager.isWifiEnabled = true
            shadowOf(manager).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setRssi(rssi) })
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
            )
            // Sends the plain network-state broadcast with no extras; listeners read the state
            // from the managers set above.
            app.sendBroadcast(Intent("android.net.wifi.STATE_CHANGE"))
            idle()
            // By hand for the reason battery() gives.
            WifiPresence.refreshOnce(app)
            idle()
        }

        /** A settings change as the app sends it: the changed keys as the broadcast's extras. */
        fun sendSettings(keys: Bundle) {
            // The receiver runs on the main looper, so idle() makes the change take effect before
            // the caller asserts.
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(Prefs.ACTION).putExtras(keys))
            idle()
        }

        fun show(title: String, bar: StandInStatusBar) {
            println("\n== $title")
            print(describe(bar.contents, ""))
        }

        /** One line per view: class, SystemUI id, size, visibility, alpha, offsets, and what it shows. */
        fun describe(v: View, indent: String): String {
            val sb = StringBuilder(indent).append(v.javaClass.simpleName)
            // Only ids whose upper 16 bits equal 0x7e01 are named; any other id prints without a
            // name and is never passed to getResourceEntryName.
            if (v.id != View.NO_ID && v.id ushr 16 == 0x7e01) sb.append(" #").append(v.resources.getResourceEntryName(v.id))
            sb.append(" ${v.width}x${v.height}")
            // VISIBLE prints nothing, so only GONE and INVISIBLE show up.
            if (v.visibility != View.VISIBLE) sb.append(if (v.visibility == View.GONE) " GONE" else " INVISIBLE")
            if (v.alpha != 1f) sb.append(" alpha=${v.alpha}")
            if (v.translationX != 0f || v.translationY != 0f) sb.append(" shift=(${v.translationX}, ${v.translationY})")
            when {
                // A glyph with no state yet adds nothing. The ink prints in hex, so an opaque
                // white foreground reads FFFFFFFF. Wi-Fi prints -1 when absent. Power and
                // temperature come from TrioState's static fields, shared by every glyph.
                v is GlyphView -> v.state?.let { s ->
                    val ink = Integer.toHexString(s.foreground()).uppercase()
                    sb.append(" [our glyph, ink #$ink: ${s.level} %${if (s.charging) " charging" else ""}, " +
                        "wifi ${if (s.wifiPresent) s.wifiLevel else -1}, mobile ${s.mobileLevel} ${s.mobileType}; " +
                        "power ${TrioState.sChargePowerW} W, ${TrioState.sBatteryTempC} °C]")
                }
                // Matched by simple name because these classes are not imported; their private
                // fields are read through field(). These name checks come after GlyphView, and the
                // plain TextView case comes last.
                v.javaClass.simpleName == "BarClockView" -> sb.append(" [bar clock: " +
                    listOf("weekday", "time", "date", "lunar").joinToString(" | ") { field(v, it) } + "]")
                v.javaClass.simpleName == "OutSignalView" -> sb.append(" [stacked signal: ${field(v, "bars")} bars, type ${field(v, "type")}]")
                // Newlines print as '/' to keep one line per view; "(hot)" marks text that carries
                // at least one ForegroundColorSpan.
                v is TextView -> sb.append(" \"").append(v.text.toString().replace('\n', '/')).append('"')
                    .append(if (v.text is android.text.Spanned && (v.text as android.text.Spanned)
                            .getSpans(0, v.text.length, android.text.style.ForegroundColorSpan::class.java).isNotEmpty()) " (hot)" else "")
            }
            sb.append('\n')
            // Children follow their parent, indented two more spaces for each level.
            if (v is ViewGroup) for (i in 0 until v.childCount) sb.append(describe(v.getChildAt(i), "$indent  "))
            return sb.toString()
        }

        /**
         * Searches only the view's own class, not its superclasses. A missing field or any failure
         * gives "?", and a null value gives an empty string.
         */
        private fun field(v: View, name: String): String =
            runCatching { v.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(v)?.toString() ?: "" }.getOrDefault("?")

        fun snapshot(bar: StandInStatusBar): Bitmap {
            // createBitmap rejects a zero width or height, so the row must be laid out before this
            // is called.
            val b = Bitmap.createBitmap(bar.contents.width, bar.contents.height, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)
            // A dark background is drawn first so that white icons and text show in the PNG.
            c.drawColor(Color.rgb(24, 26, 32))
            bar.contents.draw(c)
            return b
        }
    }
}
