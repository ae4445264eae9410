package io.github.bralefen.honorduo

import android.graphics.Bitmap
import android.graphics.Canvas
import io.github.bralefen.honorduo.ui.AppScreen
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the settings app in Robolectric (its host): launches `MainActivity`, switches the tabs by
 * tapping and by dragging the bottom bar, prints the texts on screen for each tab and writes a
 * screenshot per tab to `target/app-start-<n>-<tab>.png`.
 *
 *     mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = AppScreen()
        var shot = 0
        fun show(how: String) {
            val tab = app.tabs().firstOrNull { it.second }?.first ?: "?"
            println("== $how: tab \"$tab\"")
            app.texts().forEach { println("   $it") }
            val view = app.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/app-start-${++shot}-${tab.lowercase().replace(' ', '-')}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $file")
        }
        val labels = app.tabs().map { it.first }
        show("start")
        app.tap(labels[1])
        show("tap")
        app.tap(labels[2])
        show("tap")
        app.drag(labels[2], labels[0])
        show("drag")
        app.drag(labels[0], labels[1])
        show("drag")
        app.drag(labels[1], labels[2])
        show("drag")
    }
}
