/*
 * Operates the Layout tab's editor in the full app on a tall screen, with native graphics so the
 * preview view really draws. Each test builds an AppScreen and a SettingsRepository and reads the
 * preference file directly. Results are checked in stored keys, in repository settings and in the
 * live preview. The helpers below find the largest TrioPreviewView, touch it at the first grid
 * point a predicate accepts, long-press text, click nodes by content description and click inside
 * the open dialog. Every touch is a MotionEvent sent to the activity's decor view, followed by
 * idling.
 */
package io.github.bralefen.honorduo.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.github.bralefen.honorduo.R
import io.github.bralefen.honorduo.model.Prefs
import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.render.TrioZones
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Layout tab's editor, operated as the app shows it (the page calls `drawingTab`). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LAYOUT_SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawingScreenTest {
    /**
     * Built for each test instance, so each test starts a fresh activity, which close destroys.
     */
    private val app = AppScreen()
    /**
     * The assertions read the page's edits through this repository's settings.
     */
    private val repository = SettingsRepository(app.activity.applicationContext)
    private val prefs = app.activity.getSharedPreferences(Prefs.GROUP, Context.MODE_PRIVATE)

    @After
    fun close() = app.close()

    private fun string(id: Int, vararg args: Any) = app.activity.getString(id, *args)

    @Test
    fun choosingCapsuleStoresTheStyle() {
        app.clickText(string(R.string.trio_style_capsule))
        // 0 is the fallback when the key is absent, and capsule is stored as 2.
        assertEquals(2, prefs.getInt("trio_style", 0))
    }

    @Test
    fun assigningAPartStoresTheLayoutAndShowsItInThePreview() {
        // The top zone is the active tab; its picker lists every part.
        app.clickText(string(R.string.drawing_priority_add))
        // Wifi sits in the centre zone: moving it asks first.
        app.clickInDialog(string(R.string.drawing_occupant_wifi))
        assertTrue(string(R.string.drawing_move_title) in app.allTexts())
        app.clickInDialog(string(R.string.drawing_move_confirm))
        // Wifi leaves the centre for the top, ahead of the level; the rest stays in place.
        val stored = Prefs.decodeLayout(prefs.getString(Prefs.styledKey("ring_layout", 0), null))
        assertArrayEquals(arrayOf(intArrayOf(1, 3), intArrayOf(4), intArrayOf(2, 7, 8)), stored)
        // Placing Wi-Fi also turns on its toggle for that style.
        assertTrue(prefs.getBoolean(Prefs.styledKey("show_wifi", 0), false))
        // Checks through the preview's own settings, so the stored layout must have reached the
        // view.
        val shown = TrioAppearance.of(app.glyphPreview().settings)
        // At level 64, not charging and with Wi-Fi at 3, the top zone's first entry, Wi-Fi, wins.
        assertEquals(TrioZones.Part.WIFI, TrioZones.occupant(TrioZones.Zone.TOP, shown, 64, false, 3, "5GA", 3))
    }

    @Test
    fun priorityArrowsReorderTheZoneAndRemoveTakesThePartOut() {
        // The default centre zone holds the bolt, then wifi.
        app.clickText(string(R.string.drawing_hint_centre))
        // clickLabel takes the first enabled move-down button, which belongs to the first row. The
        // two entries swap to 1, 4.
        app.clickLabel(string(R.string.drawing_priority_move_down))
        assertArrayEquals(intArrayOf(1, 4), repository.settings.value.ringZones[1])
        // Remove likewise hits the first row's button and takes that entry out. The Wi-Fi toggle
        // turns off with it.
        app.clickLabel(string(R.string.drawing_priority_remove))
        assertArrayEquals(intArrayOf(4), repository.settings.value.ringZones[1])
        assertFalse(repository.settings.value.showWifi)
        // A long press on a row opens its part's sheet.
        app.clickText(string(R.string.drawing_hint_top))
        app.longPressText(string(R.string.drawing_priority_showing))
        assertTrue(string(R.string.drawing_settings_title, string(R.string.show_value_title)) in app.allTexts())
    }

    @Test
    fun outOrderArrowsStoreTheOrder() {
        // Signal and the readouts drawn outside the ring: two parts to order.
        repository.setSignalMode(1)
        repository.setPerfPower(true)
        // The page needs frames to show the out-of-ring rows before their arrow exists.
        app.idle()
        app.clickLabel(string(R.string.out_order_move_in))
        // One move-in swaps the first two entries of the default order 1, 2, 3.
        assertEquals("2,1,3", prefs.getString("out_ring_order", null))
    }

    @Test
    fun tapsOnThePreviewOpenTheZonePickerOrThePartSheet() {
        // Nothing shows in the centre while not charging with wifi off.
        app.tapPreview { v, x, y -> v.zoneAt(x, y) == TrioZones.Zone.CENTRE && !v.isBatteryRingAt(x, y) }
        // The picker title names the zone and its current occupant, which is none here.
        val title = string(R.string.drawing_pick_title, string(R.string.drawing_hint_centre), string(R.string.drawing_occupant_none))
        assertTrue(app.allTexts().toString(), title in app.allTexts())
        app.clickInDialog(string(R.string.drawing_close))
        // A long press shows the zone's priority list: the bottom one holds the signal.
        app.tapPreview(long = true) { v, x, y -> v.zoneAt(x, y) == TrioZones.Zone.BOTTOM && !v.isBatteryRingAt(x, y) }
        // The mobile row holds a second text line, so its text starts with the label followed by a
        // newline.
        assertTrue(app.allTexts().any { it.startsWith(string(R.string.drawing_occupant_mobile) + "\n") })
        // Any grid point on the ring opens the ring's settings sheet.
        app.tapPreview { v, x, y -> v.isBatteryRingAt(x, y) }
        assertTrue(string(R.string.drawing_settings_title, string(R.string.drawing_part_ring)) in app.allTexts())
    }

    @Test
    fun aSceneChangesWhatThePreviewShows() {
        // The bitmap is captured before the scene changes, because drawn renders a new bitmap on
        // every call.
        val normal = app.glyphPreview().drawn()
        app.clickText(string(R.string.drawing_scene_charging))
        assertFalse(normal.sameAs(app.glyphPreview().drawn()))
    }
}

/** A screen tall enough for the whole editor. */
const val LAYOUT_SCREEN = "w360dp-h2000dp"

/** The editor's large preview (the glyph with its zones). */
fun AppScreen.glyphPreview(): TrioPreviewView = previews(activity.window.decorView).maxBy { it.height }

/**
 * Collects every preview under v, depth-first.
 */
private fun previews(v: View): List<TrioPreviewView> = when (v) {
    is TrioPreviewView -> listOf(v)
    is ViewGroup -> (0 until v.childCount).flatMap { previews(v.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Draws the view as it stands into a bitmap of its own size.
 */
private fun TrioPreviewView.drawn(): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

/** Touches the preview with a finger at the first point (on a grid) that [where] accepts: a tap, or a long press. */
fun AppScreen.tapPreview(long: Boolean = false, where: (TrioPreviewView, Float, Float) -> Boolean) {
    val view = glyphPreview()
    // A grid of 39 by 19 inner points, walked by column. i steps the width in fortieths and j the
    // height in twentieths, so the edges are never tried. first throws when no point matches.
    val (x, y) = (1 until 40).flatMap { i -> (1 until 20).map { j -> view.width * i / 40f to view.height * j / 20f } }
        .first { (x, y) -> where(view, x, y) }
    // Preview coordinates are offset by the view's position in the window, because touch
    // dispatches to the decor view in window coordinates.
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    touch(at[0] + x, at[1] + y, long)
}

/** Long-presses the page's node showing [text] with a finger. */
fun AppScreen.longPressText(text: String) {
    // Searches only roots()[0], the activity's root, so dialogs are ignored. The text must match
    // exactly.
    val node = nodes(roots()[0].semanticsOwner.rootSemanticsNode)
        .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    // boundsInWindow matches the window coordinates that touch expects.
    val c = node.boundsInWindow.center
    touch(c.x, c.y, long = true)
}

// A finger down and up at a window point; a long press is held past the timeout.
private fun AppScreen.touch(x: Float, y: Float, long: Boolean) {
    val down = SystemClock.uptimeMillis()
    fun send(action: Int) {
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        activity.window.decorView.dispatchTouchEvent(event)
        event.recycle()
    }
    // A long press waits 8 rounds of 100 ms, 800 ms in all, while a tap holds for 60 ms of frames.
    send(MotionEvent.ACTION_DOWN)
    // Compose times a long press on the real clock: each wait lets that timer run, then the frame after it.
    if (long) repeat(8) { Thread.sleep(100); idle(100) } else idle(60)
    send(MotionEvent.ACTION_UP)
    idle()
}

/** Clicks the first enabled node whose content description is [label]. */
fun AppScreen.clickLabel(label: String) {
    // Disabled nodes are skipped, so an arrow that cannot move is passed over. The description
    // only has to contain label.
    roots().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }.first { n ->
        SemanticsActions.OnClick in n.config && SemanticsProperties.Disabled !in n.config &&
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label)
    }.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Clicks the node showing [text] in the open dialog. */
fun AppScreen.clickInDialog(text: String) {
    // drop(1) leaves out the activity's root, so only the dialog's nodes are searched.
    clickFirst(roots().drop(1).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }, text)
    idle()
}
