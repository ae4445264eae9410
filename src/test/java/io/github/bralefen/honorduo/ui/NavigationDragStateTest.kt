/*
 * Drives NavigationDragState over four tabs with a scope that never runs its jobs. The tests check
 * how drag distance maps to a fractional tab position, when a tab crossing is reported, and which
 * tab a release or a tap selects, mirrored for right-to-left layouts.
 */
package io.github.bralefen.honorduo.ui

import androidx.compose.ui.geometry.Offset
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationDragStateTest {
    // The settle and velocity jobs never run: these tests read the position and the chosen tab.
    private val idle = CoroutineScope(Executor { }.asCoroutineDispatcher())
    private val selected = mutableListOf<Int>()
    private var crossings = 0

    /**
     * Each selection is appended to selected and each crossing bumps crossings, so the assertions
     * read the callbacks in the order they fired.
     */
    private fun state(rtl: Boolean = false) =
        NavigationDragState(idle, 0, 4, { 0 }, { rtl }, { selected += it }, { crossings++ })

    @Test
    fun dragMovesByTabsCountsCrossingsAndSelectsNearest() {
        val s = state()
        s.press(Offset.Zero, 0L)
        // 150 px of a 400 px bar with four tabs is 1.5 tabs, which passes one tab boundary.
        s.move(150f, 400f, Offset(150f, 0f), 100L)
        assertEquals(1.5f, s.position, 0.001f)
        assertEquals(1, crossings)
        s.move(1000f, 400f, Offset.Zero, 200L)
        assertEquals("clamped to the last tab", 3f, s.position, 0.001f)
        s.finish()
        assertEquals(listOf(3), selected)
    }

    @Test
    fun tapSelectsTheTabUnderItAndFlipsForRtl() {
        // With 400 px over four tabs, each tab is 100 px wide. A tap at 250 lands on tab 2,
        // mirrored it is tab 1, and 400 clamps to tab 3.
        state().finish(250f, 400f)
        state(rtl = true).finish(250f, 400f)
        state().finish(400f, 400f)
        assertEquals(listOf(2, 1, 3), selected)
    }
}
