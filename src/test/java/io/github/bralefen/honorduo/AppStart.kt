/*
 * Drives the settings app under Robolectric and records each step. Every test builds an AppScreen,
 * acts on it through taps, drags, text clicks and preview taps, and after each step calls a local
 * show that prints the visible texts and saves a numbered PNG. start captures with PixelCopy on
 * the hardware renderer, while the other tests go through showPage, which draws every open window
 * onto one canvas. aboutPage points update checks at a local release server and clears that in
 * finally; settingsPage prepares an executable su in target/host-bin and checks that it is the one
 * found on PATH.
 */
package io.github.bralefen.honorduo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import io.github.bralefen.honorduo.render.TrioZones
import io.github.bralefen.honorduo.stubs.ReleaseServer
import io.github.bralefen.honorduo.ui.ABOUT_SCREEN
import io.github.bralefen.honorduo.ui.AppScreen
import io.github.bralefen.honorduo.ui.LAYOUT_SCREEN
import io.github.bralefen.honorduo.ui.NAV_LABELS_BOTH
import io.github.bralefen.honorduo.ui.NAV_LABELS_TEXT
import io.github.bralefen.honorduo.ui.NAV_STYLE_DOCKED
import io.github.bralefen.honorduo.ui.NAV_STYLE_LIQUID
import io.github.bralefen.honorduo.ui.SettingsRepository
import io.github.bralefen.honorduo.ui.allTexts
import io.github.bralefen.honorduo.ui.clickInDialog
import io.github.bralefen.honorduo.ui.clickInWindow
import io.github.bralefen.honorduo.ui.clickLabel
import io.github.bralefen.honorduo.ui.clickText
import io.github.bralefen.honorduo.ui.longPressText
import io.github.bralefen.honorduo.ui.pointUpdatesAt
import io.github.bralefen.honorduo.ui.signUpdate
import io.github.bralefen.honorduo.ui.tapPreview
import io.github.bralefen.honorduo.ui.waitFor
import io.github.bralefen.honorduo.ui.windowViews
import io.github.libxposed.api.StandInFramework
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the settings app in Robolectric (its host): launches `MainActivity`, switches the tabs by
 * tapping and by dragging the bottom bar, prints the texts on screen for each tab and writes a
 * screenshot per tab to `target/app-start-<n>-<tab>.png`.
 *
 * [aboutPage] opens the About tab on a tall screen against the releases stand-in (a server on this
 * machine, named by a system property), first with no Xposed framework service bound, then with the
 * stand-in framework's: it checks for updates, opens the update dialog and downloads the APK,
 * printing the texts and writing `target/app-start-about-<n>.png` at each step.
 *
 * [settingsPage] operates the Settings tab (master switch, anti burn-in, a part card, bar style and labels, debug
 * logging, restarting SystemUI through the `su` stand-in, reset all), printing the texts and writing
 * `target/app-start-settings-<n>.png` at each step. It copies the stand-in to `target/host-bin/su`,
 * which the run's PATH must hold (see the README).
 *
 * [layoutPage] operates the Layout tab's drawing editor with taps and long presses (style, scene and
 * theme, the preview's zones and battery ring, zone picker, priority list, part sheet and colour
 * picker, the signal sheet's "outside the ring", outside-parts order), printing the texts and writing
 * `target/app-start-layout-<n>.png`.
 *
 *     mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // Set before AppScreen is created, so the whole run uses hardware pixel copy for the
        // screenshots that show takes.
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val app = AppScreen()
        // Counts screenshots. It is incremented before use, so files are numbered from 1.
        var shot = 0
        fun show(how: String) {
            // tabs() gives pairs of a label and a selected flag. The selected label names the
            // file, or "?" is used when no tab is selected.
            val tab = app.tabs().firstOrNull { it.second }?.first ?: "?"
            println("== $how: tab \"$tab\"")
            app.texts().forEach { println("   $it") }
            val view = app.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            // Drawn by the hardware renderer: the liquid glass is a RuntimeShader, which a software
            // canvas cannot draw.
            var copied = -1
            // The callback runs on the main looper. copied starts at -1, so if the callback has
            // not run by the time idle returns, the check fails with "PixelCopy: -1".
            PixelCopy.request(app.activity.window, bitmap, { copied = it }, Handler(Looper.getMainLooper()))
            app.idle(20)
            check(copied == PixelCopy.SUCCESS) { "PixelCopy: $copied" }
            // For example, the third shot on a tab labelled "Settings" writes
            // target/app-start-3-settings.png.
            val file = File("target/app-start-${++shot}-${tab.lowercase()}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $file")
        }
        // The labels are read once, and the indexes below assume at least three tabs.
        val labels = app.tabs().map { it.first }
        show("start")
        app.tap(labels[1])
        show("tap")
        app.tap(labels[2])
        show("tap")
        // The drags go from tab 2 to 0, then 0 to 1, then 1 to 2, so the sequence ends on the
        // third tab again.
        app.drag(labels[2], labels[0])
        show("drag")
        app.drag(labels[0], labels[1])
        show("drag")
        app.drag(labels[1], labels[2])
        show("drag")
        // The bar's other looks: liquid glass with icons and text, then docked with text.
        val repository = SettingsRepository(app.activity.applicationContext)
        // These settings are written through the repository rather than the UI; idle lets the
        // screen pick up the change before the shot.
        repository.setNavStyle(NAV_STYLE_LIQUID)
        repository.setNavLabels(NAV_LABELS_BOTH)
        app.idle()
        show("nav_style liquid, nav_labels both")
        // There is no idle here: the drag comes between these writes and the shot.
        repository.setNavStyle(NAV_STYLE_DOCKED)
        repository.setNavLabels(NAV_LABELS_TEXT)
        app.drag(labels[2], labels[0])
        show("nav_style docked, nav_labels text; drag")
    }

    /**
     * The server is closed when the test ends. The release's APK is 250,000 bytes of index values
     * cut to a byte, so the pattern repeats every 256 bytes.
     */
    @Test
    @Config(qualifiers = ABOUT_SCREEN)
    fun aboutPage() = ReleaseServer(BuildConfig.REPO_SLUG).use { server ->
        server.release = ReleaseServer.Release(
            "v1.1.0", "Two-line clock follows the system font.", "HonorDuo-1.1.0.apk", 1L, ByteArray(250_000) { it.toByte() },
        )
        // The release is signed right after it is set, and then update checks are pointed at the
        // server.
        signUpdate(server.release!!)
        pointUpdatesAt(server.baseUrl)
        try {
            // AppScreen is closed by use before the pointer is cleared.
            AppScreen().use { app -> showAbout(app) }
        } finally {
            // Clearing the pointer in finally keeps a failed run from leaving later tests aimed at
            // this server.
            pointUpdatesAt(null)
        }
    }

    private fun showAbout(app: AppScreen) {
        var shot = 0
        fun show(how: String) = app.showPage("About", "about", ++shot, how)
        // Opens the third tab by tapping its label.
        app.tap(app.tabs()[2].first)
        show("opened, no framework service bound")
        // The framework is bound only after the first shot, so that shot shows the page with no
        // framework service.
        val framework = StandInFramework(app.activity.applicationContext)
        framework.bindService(AppStart::class.java.classLoader!!)
        try {
            app.idle()
            show("the stand-in framework's service bound")
            showUpdate(app, ::show)
        } finally {
            // serviceDied runs even when an update step fails, which undoes the binding.
            framework.serviceDied()
        }
    }

    private fun showUpdate(app: AppScreen, show: (String) -> Unit) {
        // Each click is followed by a wait for the text that the next step needs (Update
        // available, then Download, then Download complete), so each shot shows a finished step.
        app.clickText("Check for updates")
        app.waitFor("Update available")
        show("checked")
        app.clickText("Update available")
        app.waitFor("Download")
        show("update dialog")
        app.clickText("Download")
        app.waitFor("Download complete")
        show("downloaded")
    }

    @Test
    @Config(qualifiers = LAYOUT_SCREEN)
    fun settingsPage() {
        // absoluteFile makes bin absolute, which the PATH comparison below relies on.
        val bin = File("target/host-bin").absoluteFile.apply { mkdirs() }
        // Files left by an earlier run are deleted: su.log so that the printed log holds only this
        // run's calls, and su.refuse so that the first restart is not refused.
        File(bin, "su.log").delete()
        File(bin, "su.refuse").delete()
        File("stubs/host/bin/su").copyTo(File(bin, "su"), overwrite = true).setExecutable(true)
        // The page runs "su" from the PATH: the restart steps run only when that is the stand-in's copy.
        val su = System.getenv("PATH").orEmpty().split(File.pathSeparator).map { File(it, "su") }.firstOrNull { it.canExecute() }
        // True only when that su is the copy just made; when no su is found the result is null,
        // which gives false.
        val standIn = su?.absoluteFile == File(bin, "su")
        if (!standIn) println("!! $bin is not first on the PATH for su (found: $su): restart steps skipped")
        AppScreen().use { app ->
            var shot = 0
            fun show(how: String) = app.showPage("Settings", "settings", ++shot, how)
            // Opens the second tab; show titles its shots "Settings".
            app.tap(app.tabs()[1].first)
            show("opened")
            app.clickText("Trio glyph")
            show("master switch off")
            // The master switch is turned back on before the next steps.
            app.clickText("Trio glyph")
            app.clickText("Anti burn-in")
            show("anti burn-in on")
            app.clickText("Clock")
            app.waitFor("Clock settings")
            show("clock card's sheet")
            app.clickText("Reset colors")
            show("colour reset dialog")
            // Confirms the colour reset, which leaves the clock card's sheet open.
            app.clickText("Reset")
            // Back on the sheet closes it.
            ShadowDialog.getShownDialogs().last { it.isShowing }.onBackPressed()
            // idle lets the closed sheet leave the screen before the next click.
            app.idle()
            app.clickText("Bar style")
            show("bar style list")
            app.clickInWindow("Docked")
            app.clickText("Tab labels")
            app.clickInWindow("Icons and text")
            show("docked bar, icons and text")
            app.clickText("Debug logging")
            show("debug logging on")
            // The restart steps run only with the copied su; otherwise the test goes straight to
            // the reset.
            if (standIn) {
                app.clickText("Restart System UI")
                show("restart dialog")
                app.clickText("Confirm")
                app.waitFor("System UI restarted")
                // The shot's label includes the log that su wrote for the first restart.
                show("restarted; su.log: " + File(bin, "su.log").readText().trim())
                // The su.refuse file is created before the second restart, which is then expected
                // to end in "Restart failed".
                File(bin, "su.refuse").createNewFile()
                app.clickText("Restart System UI")
                app.clickText("Confirm")
                app.waitFor("Restart failed")
                show("restart refused")
            }
            // Reset all settings comes last, after every other toggle.
            app.clickText("Reset all settings")
            show("reset dialog")
            app.clickText("Confirm")
            show("reset")
        }
    }

    @Test
    @Config(qualifiers = LAYOUT_SCREEN)
    fun layoutPage() = AppScreen().use { app ->
        var shot = 0
        fun show(how: String) = app.showPage("Layout", "layout", ++shot, how)
        show("opened")
        app.clickText("Capsule")
        show("capsule style")
        // Ring, Charging and Dark are chosen in turn and shot together.
        app.clickText("Ring")
        app.clickText("Charging")
        app.clickText("Dark")
        show("ring style, charging scene, dark preview")
        // Normal is chosen before the preview is tapped.
        app.clickText("Normal")
        // The predicate picks a preview point in the centre zone that is not on the battery ring,
        // so the tap reaches the zone itself.
        app.tapPreview { v, x, y -> v.zoneAt(x, y) == TrioZones.Zone.CENTRE && !v.isBatteryRingAt(x, y) }
        show("tap on the empty centre zone: zone picker")
        app.clickInDialog("Network type")
        show("network type put first in the centre zone: placement feedback")
        // With Top chosen, adding Wi-Fi brings up a move confirmation, as the next shot's label
        // records.
        app.clickText("Top")
        app.clickText("Add part")
        app.clickInDialog("Wi-Fi")
        show("wifi from the centre zone: move confirmation")
        app.clickInDialog("Move")
        show("wifi moved to the top zone")
        app.clickLabel("Move down")
        show("top zone's first part moved down")
        // long = true makes this a long press, on a point in the bottom zone that is off the ring.
        app.tapPreview(long = true) { v, x, y -> v.zoneAt(x, y) == TrioZones.Zone.BOTTOM && !v.isBatteryRingAt(x, y) }
        show("long press on the bottom zone: its priority list")
        app.longPressText("Signal")
        show("long press on the signal row: its sheet")
        // Back closes the signal sheet, and idle settles the screen before the next tap.
        ShadowDialog.getShownDialogs().last { it.isShowing }.onBackPressed()
        app.idle()
        app.tapPreview { v, x, y -> v.isBatteryRingAt(x, y) }
        show("tap on the battery ring: ring sheet")
        // Picking Low battery closes the ring sheet and opens the colour picker, which Cancel then
        // closes.
        app.clickInDialog("Low battery")
        show("low battery colour: the sheet closes, the colour picker opens")
        app.clickInDialog("Cancel")
        // The signal outside the ring as its sheet sets it, and the charge-power readout (its sheet is on the
        // Settings page, so the repository turns it on), to order them.
        app.longPressText("Signal")
        app.clickText("Signal position")
        app.clickInWindow("Outside the ring")
        show("signal sheet: outside the ring")
        // Back closes the sheet once the position is set. The readout is then turned on through
        // the repository, and idle applies it before the shot.
        ShadowDialog.getShownDialogs().last { it.isShowing }.onBackPressed()
        val repository = SettingsRepository(app.activity.applicationContext)
        repository.setPerfPower(true)
        app.idle()
        show("signal and readouts outside the ring")
        // Moves the readouts toward the battery within the outside order.
        app.clickLabel("Move toward the battery")
        show("readouts moved toward the battery")
    }
}

/** Prints the texts of the page and writes it, with each open sheet and dialog over it, to `target/app-start-<page>-<n>.png`. */
private fun AppScreen.showPage(title: String, page: String, n: Int, how: String) {
    println("== $title: $how")
    // Line breaks inside a text become " | ", so each text prints on one line.
    allTexts().forEach { println("   " + it.replace("\n", " | ")) }
    val views = windowViews()
    // The first window view sets the bitmap size, and the others are drawn over it in order.
    val bitmap = Bitmap.createBitmap(views[0].width, views[0].height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    views.forEach { v ->
        canvas.save()
        // Each view is centred; for example, a 1080×2400 base with a 900×600 dialog translates by
        // (90, 900). save and restore keep the offsets from adding up.
        canvas.translate((views[0].width - v.width) / 2f, (views[0].height - v.height) / 2f)
        v.draw(canvas)
        canvas.restore()
    }
    val file = File("target/app-start-$page-$n.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("   screenshot: $file")
}
