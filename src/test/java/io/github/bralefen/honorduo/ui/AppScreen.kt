/*
 * Runs MainActivity under Robolectric and lets tests read and operate its Compose UI through
 * semantics nodes. Construction first releases the process-wide Compose dispatcher, then builds
 * and sets up the activity, finds its Compose root and idles. idle is what advances the main
 * looper and lays out frames, so every action ends with it. Tab lookups walk only nodes outside
 * vertical scroll ranges, and touches are MotionEvents sent to the root view. Callers must close
 * the screen to destroy the activity.
 */
package io.github.bralefen.honorduo.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * Robolectric clears the main looper after each test, but Compose's UI dispatcher is one per
 * process: if a test ended with a dispatch of it still queued, the dispatcher keeps waiting for it
 * and runs nothing again. Clears its two "already posted" flags so it posts anew.
 */
fun releaseComposeDispatcher() {
    // The ContinuationInterceptor element of AndroidUiDispatcher.Main is the dispatcher itself.
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    // ReflectionHelpers.setField fails when no field of that name exists.
    ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
    ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
}

/** The app started in Robolectric: reads the screen through Compose semantics and touches it like a finger. */
class AppScreen : AutoCloseable {
    /**
     * Kotlin runs init blocks and property initialisers in source order. This block therefore runs
     * before the activity is built below.
     */
    init {
        releaseComposeDispatcher()
    }

    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity = controller.get()
    /**
     * Fails at once when no Compose view exists under the decor view.
     */
    private val root: ViewRootForTest = findRoot(activity.window.decorView) ?: error("no Compose view on screen")

    init {
        // This second init runs after the fields above are set and lets the first composition
        // settle.
        idle()
    }

    /** Ends the activity, and with it its composition. */
    override fun close() {
        controller.pause().stop().destroy()
    }

    /** Lets [ms] of frames pass; Robolectric draws no frames, so each one is laid out here. */
    fun idle(ms: Long = 600) {
        // Frames are 20 ms each. The default of 600 ms makes 30 looper steps, and any value under
        // 20 runs none.
        repeat((ms / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            root.measureAndLayoutForTest()
        }
    }

    /** The texts and content descriptions on screen, in tree order. */
    fun texts(): List<String> = collect(root.semanticsOwner.unmergedRootSemanticsNode)

    /** The bottom bar's tabs (label, selected), in order. */
    fun tabs(): List<Pair<String, Boolean>> = tabNodes().map { label(it) to (it.config.getOrNull(SemanticsProperties.Selected) == true) }

    /** The texts (not the content descriptions) of the bar's tabs. */
    fun tabTexts(): List<String> = tabNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Tabs are the Role.Tab nodes found outside the scrolling lists, in tree order.
     */
    private fun tabNodes() = barNodes(root.semanticsOwner.rootSemanticsNode)
        .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }

    // The nodes outside the pages' scrolling lists, so a page's own tab rows are not the bar's.
    private fun barNodes(n: SemanticsNode): List<SemanticsNode> =
        if (SemanticsProperties.VerticalScrollAxisRange in n.config) emptyList() else listOf(n) + n.children.flatMap { barNodes(it) }

    /** Taps the bar's tab with [label] with a finger. */
    fun tap(label: String) {
        val (x, y) = center(label)
        // Both events share the down time, which marks them as one gesture. The 40 ms of frames
        // between them keeps it a tap.
        val down = SystemClock.uptimeMillis()
        touch(down, MotionEvent.ACTION_DOWN, x, y)
        idle(40)
        touch(down, MotionEvent.ACTION_UP, x, y)
        idle()
    }

    /** Drags a finger along the bar from the tab [from] to the tab [to]; the pill moves by as many tabs. */
    fun drag(from: String, to: String) {
        val (x0, y) = center(from)
        val (x1, _) = center(to)
        val down = SystemClock.uptimeMillis()
        touch(down, MotionEvent.ACTION_DOWN, x0, y)
        // Each of the twelve moves covers one twelfth of the distance, the last landing on x1. A
        // frame runs before each move.
        for (step in 1..12) {
            idle(20)
            touch(down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 12, y)
        }
        idle(20)
        touch(down, MotionEvent.ACTION_UP, x1, y)
        idle()
    }

    /** Runs the accessibility click of the tab with [label]. */
    fun click(label: String) {
        // first throws when no tab has the label. The action runs directly, without any touch.
        tabNodes().first { label(it) == label }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun center(label: String): Pair<Float, Float> {
        val node = tabNodes().first { label(it) == label }
        // boundsInRoot is relative to the Compose root view, which is where touch dispatches.
        val c = node.boundsInRoot.center
        return c.x to c.y
    }

    private fun touch(down: Long, action: Int, x: Float, y: Float) {
        // Metastate is 0, and x and y are in root-view coordinates.
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        root.view.dispatchTouchEvent(event)
        // The event is recycled after dispatch because obtain takes it from a pool.
        event.recycle()
    }

    /**
     * Joins a node's texts and content descriptions with spaces. A tab with text "About" and no
     * description gets the label "About".
     */
    private fun label(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

    /**
     * A pre-order walk of the unmerged tree that leaves out nodes with an empty label.
     */
    private fun collect(n: SemanticsNode): List<String> =
        listOf(label(n)).filter { it.isNotEmpty() } + n.children.flatMap { collect(it) }
}

/** [n] and every node under it, in tree order. */
internal fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

/** The activity's window and each open dialog's, as they are on screen. */
fun AppScreen.windowViews(): List<View> =
    listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

/** The first Compose root at or under [v]. */
internal fun findRoot(v: View): ViewRootForTest? {
    // Depth-first, it returns the first match in child order.
    if (v is ViewRootForTest) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
    return null
}

/** Clicks the first clickable node among [nodes] whose texts hold [text] exactly. */
internal fun clickFirst(nodes: List<SemanticsNode>, text: String) {
    // Needs an OnClick action and an exact text match; content descriptions are not searched.
    // Throws when nothing matches.
    nodes.first { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        .config[SemanticsActions.OnClick].action!!.invoke()
}
