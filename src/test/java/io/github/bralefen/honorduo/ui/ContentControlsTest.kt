/*
 * Shows ContentControl rows on their own in a plain ComponentActivity, backed by a
 * SettingsRepository on that activity. It checks toggles, dropdowns, gating and the row list of
 * each settings part. Rows hand their edits to onEdit, which runs them against the repository, and
 * the composition collects repository.settings so an edit recomposes the rows. Compose roots,
 * popups included, are gathered through ViewRootForTest.onViewCreatedCallback, and idle lays them
 * all out.
 */
package io.github.bralefen.honorduo.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import io.github.bralefen.honorduo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.g70
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ContentControlsTest {
    private val roots = mutableListOf<ViewRootForTest>()
    /**
     * releaseComposeDispatcher must run before the activity is set up, so let chains it into this
     * initialiser.
     */
    private val controller = releaseComposeDispatcher().let { Robolectric.buildActivity(ComponentActivity::class.java).setup() }
    private val activity = controller.get()
    private val repository = SettingsRepository(activity)

    /** The sheet owner's part: every edit a row hands over is run against the repository. */
    private val onEdit = object : (Any?) -> Any? {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(edit: Any?) = (edit as (SettingsRepository) -> Unit)(repository)
    }

    @After
    fun close() {
        // Clearing the static callback stops later tests from adding roots to this instance's
        // list.
        ViewRootForTest.onViewCreatedCallback = null
        controller.destroy()
    }

    /** Shows the rows of [controls] for the repository's current settings, as a part sheet does. */
    private fun show(vararg controls: ContentControl) {
        // The callback is set before setContent, so the activity's own root and any later popup
        // are both recorded.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        activity.setContent {
            val s = repository.settings.collectAsState().value
            // Every row reads the same collected settings, so one repository change redraws all
            // rows.
            for (control in controls) ContentControlsKt.ContentControlRow(control, s, onEdit, s, g70.of(currentComposer), 0, 0)
        }
        idle()
    }

    private fun idle() {
        // Delivers pending global snapshot changes, so recomposition is scheduled before the
        // frames run.
        Snapshot.sendApplyNotifications()
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // toList copies the list because a popup created during layout may add a root
            // mid-walk.
            roots.toList().forEach { it.measureAndLayoutForTest() }
        }
    }

    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The clickable node showing [text], on screen or in a popup. */
    private fun node(text: Int): SemanticsNode? = roots.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
        .firstOrNull { activity.getString(text) in texts(it) && SemanticsActions.OnClick in it.config }

    private fun click(text: Int) {
        node(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun toggleRowFlipsItsSetting() {
        show(ContentControl.PerfFps)
        assertEquals(ToggleableState.Off, node(R.string.perf_fps_title)!!.config[SemanticsProperties.ToggleableState])
        click(R.string.perf_fps_title)
        assertTrue(repository.settings.value.perfFps)
        assertEquals(ToggleableState.On, node(R.string.perf_fps_title)!!.config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun dropdownRowStoresTheChosenPosition() {
        show(ContentControl.Style)
        // The dropdown's entries exist only while it is open.
        assertNull("the list is closed", node(R.string.trio_style_capsule))
        click(R.string.trio_style_title)
        // The entry sits in a popup, which is found because popup roots are recorded too.
        click(R.string.trio_style_capsule)
        // Position 1 of the style list {0, 2}.
        assertEquals(2, repository.settings.value.trioStyle)
        // The closed row then shows the chosen entry's text.
        assertTrue(activity.getString(R.string.trio_style_capsule) in texts(node(R.string.trio_style_title)!!))
    }

    @Test
    fun gatedRowsAreAbsentWhileTheirConditionIsFalse() {
        val gated = listOf(R.string.show_percent_title, R.string.clock_date_format_title, R.string.type_hide_on_wifi_title)
        // The conditions are set false before show, so the first composition already leaves the
        // gated rows out.
        repository.setShowValue(false)
        repository.setClockDate(false)
        repository.setMobileTypeMode(0)
        show(ContentControl.Enabled, ContentControl.ShowPercent, ContentControl.ClockDateFormat, ContentControl.TypeHideOnWifi)
        // ShowPercent's rule (show value), ClockDateFormat's if (clock date) and TypeHideOnWifi's
        // rule (a type label is drawn) are false.
        gated.forEach { assertNull(node(it)) }
        repository.setShowValue(true)
        repository.setClockDate(true)
        repository.setMobileTypeMode(1)
        // idle alone picks up the repository changes, so no new show is needed.
        idle()
        gated.forEach { assertNotNull(node(it)) }
        // The master switch hides every other row and stays itself.
        click(R.string.master_title)
        assertFalse(repository.settings.value.enabled)
        gated.forEach { assertNull(node(it)) }
        assertNotNull(node(R.string.master_title))
    }

    @Test
    fun eachPartListsItsOwnRowsInOrder() {
        // Maps each part to its rows' enum names, in the order contentControlsFor returns them.
        val rows = TrioSettingsPart.entries.associateWith { ContentControlsKt.contentControlsFor(it).map { c -> c.name } }
        // The appearance sheet leaves out the master switch, the style and anti burn-in; Wifi and Type draw no row.
        assertEquals(emptyList<String>(), rows[TrioSettingsPart.Appearance])
        assertEquals(emptyList<String>(), rows[TrioSettingsPart.Wifi])
        assertEquals(listOf("MobileType", "StackLabel", "TypeHideOnWifi"), rows[TrioSettingsPart.Type])
        assertEquals(
            listOf("SignalColumns", "DataSimOnly", "StackedSignal", "ShowMobileActivity", "ShowSim1", "ShowSim2", "StackStyle"),
            rows[TrioSettingsPart.Mobile],
        )
    }
}
