/*
 * Robolectric tests that drive an AppScreen through its tab bar: which tabs exist and which is
 * selected, switching by tap, drag and accessibility click, and how the bar responds to the nav
 * label and nav style settings. JUnit builds a new test instance per test, so each test gets a
 * fresh AppScreen from the field initializer, and close() releases it afterwards. Selection is
 * read from the (label, selected) pairs that tabs() returns, and content from texts().
 */
package io.github.bralefen.honorduo.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val tabs = listOf("Layout", "Settings", "About")
    private val app = AppScreen()

    @After
    fun close() = app.close()

    /**
     * single throws when no tab or more than one tab is flagged, so every check of the selected
     * tab also proves that exactly one tab is selected.
     */
    private fun AppScreen.selected() = tabs().single { it.second }.first

    @Test
    fun appStartsOnTheLayoutTabWithThreeTabs() {
        assertEquals(tabs, app.tabs().map { it.first })
        // The test tab names must match tabs() in both content and order.
        assertEquals("Layout", app.selected())
        assertEquals("Layout", app.texts().first())
    }

    @Test
    fun tabsSwitchByTapByDragAndByAccessibilityClick() {
        app.tap("About")
        assertEquals("About", app.selected())
        assertTrue(app.texts().containsAll(listOf("Module version", "1.0.0")))
        // A drag moves the selection by the tabs dragged across, from where it is.
        app.drag("About", "Settings")
        assertEquals("Settings", app.selected())
        assertEquals("Settings", app.texts().first())
        // From Settings at index 1, dragging across one tab toward Layout lands on index 0.
        app.drag("Settings", "Layout")
        assertEquals("Layout", app.selected())
        // A click can jump straight from index 0 to index 2, unlike a drag, which moves by the
        // tabs crossed.
        app.click("About")
        assertEquals("About", app.selected())
    }

    @Test
    fun barFollowsNavLabelsAndNavStyle() {
        // The repository is built on the app's own context, so its writes are the settings the
        // screen reads.
        val repository = SettingsRepository(app.activity.applicationContext)
        // Icons only by default: the labels are content descriptions; with text they are texts.
        assertEquals(emptyList<String>(), app.tabTexts())
        repository.setNavLabels(NAV_LABELS_TEXT)
        // Each assertion after a setter relies on this idle call sitting between the write and the
        // read.
        app.idle()
        assertEquals(tabs, app.tabTexts())
        repository.setNavStyle(NAV_STYLE_LIQUID)
        app.idle()
        app.tap("Settings")
        assertEquals("Settings", app.selected())
        repository.setNavStyle(NAV_STYLE_DOCKED)
        // Both settings are written before one idle, so the drag runs with the docked style and
        // both labels at once.
        repository.setNavLabels(NAV_LABELS_BOTH)
        app.idle()
        app.drag("Settings", "About")
        assertEquals("About", app.selected())
    }
}
