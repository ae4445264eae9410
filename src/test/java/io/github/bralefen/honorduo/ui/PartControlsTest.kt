/*
 * Renders the part settings sheets and slider rows in a Robolectric activity backed by a real
 * SettingsRepository, and drives them through semantics actions as accessibility services would.
 * Every edit a control emits is a function run against the repository, so stored values can be
 * read straight back from its settings flow. Between steps, idle() pushes snapshot writes,
 * advances the main looper and relays out every window, so recomposition, dialogs and sheet
 * animations settle before the next lookup. Nodes are searched in tree order, which lets a lookup
 * start after a given text to reach the control that follows it.
 */
package io.github.bralefen.honorduo.ui

import android.os.Looper
import android.view.KeyEvent
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.github.bralefen.honorduo.R
import io.github.bralefen.honorduo.model.Prefs
import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import top.yukonga.miuix.kmp.theme.MiuixTheme
import unnamed.g70
import unnamed.wp1
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PartControlsTest {
    /**
     * setup() takes the activity through create, start and resume, so content can be set on it at
     * once. releaseComposeDispatcher() runs first, and its result is discarded.
     */
    private val controller = releaseComposeDispatcher().let { Robolectric.buildActivity(ComponentActivity::class.java).setup() }
    private val activity = controller.get()
    private val repository = SettingsRepository(activity)
    /**
     * This is a getter, so each read returns the repository's latest value rather than the one
     * held at construction.
     */
    private val settings get() = repository.settings.value

    /** The sheets' owner: runs each edit against the repository. */
    @Suppress("UNCHECKED_CAST")
    private val edits: (Any?) -> Any? = { (it as (SettingsRepository) -> Any?)(repository) }

    @After
    fun close() {
        controller.destroy()
    }

    private fun show(content: @Composable (TrioSettings) -> Unit) {
        // Collecting the flow makes the content recompose after direct repository writes, once
        // idle() runs.
        activity.setContent { MiuixTheme(wp1()) { content(repository.settings.collectAsState().value) } }
        idle()
    }

    /** Opens [part]'s sheet while the state holds one; closing it clears the state. */
    @Composable
    private fun Sheet(part: androidx.compose.runtime.MutableState<TrioSettingsPart?>, s: TrioSettings, onPick: (Any?) -> Any? = {}, onReset: () -> Any? = {}) =
        PartControlsKt.PartSettingsSheet(
            part.value != null, part.value ?: TrioSettingsPart.Appearance, s, edits, onPick, onReset,
            { part.value = null }, {}, null, null, g70.of(currentComposer), 0, 0x300,
        )

    @Test
    fun eachPartSheetListsTheControlsOfItsSpecs() {
        // With the lunar date off, lunar-only sliders have a false enabled rule, so their titles
        // must be missing from the sheet.
        repository.setClockLunar(false)
        val part = mutableStateOf<TrioSettingsPart?>(null)
        // The sheet starts closed; the loop opens each part in turn by setting the state.
        show { Sheet(part, it) }
        val a = TrioAppearance.of(settings)
        for (p in TrioSettingsPart.entries) {
            part.value = p
            idle()
            val texts = texts()
            // The Battery sheet is titled with the ring label rather than its own label.
            val label = activity.getString(if (p == TrioSettingsPart.Battery) R.string.drawing_part_ring else p.labelRes)
            assertTrue(p.name, activity.getString(R.string.drawing_settings_title, label) in texts)
            for (spec in PartControlsKt.slidersForEditor(p)) {
                val title = activity.getString(spec.titleRes.invoke(a) as Int)
                // A slider's title shows exactly when its spec's enabled rule holds for the
                // current appearance.
                assertEquals("$p $title", spec.enabled.invoke(a) as Boolean, title in texts)
            }
            // The expected role colours per part are listed in RoleColor declaration order,
            // because the found list below is filtered from RoleColor.entries.
            val colours = when (p) {
                TrioSettingsPart.Battery -> listOf(RoleColor.Low, RoleColor.Charging, RoleColor.Critical)
                TrioSettingsPart.Readouts -> listOf(RoleColor.HighTemp)
                TrioSettingsPart.Value -> listOf(RoleColor.Low, RoleColor.Critical)
                TrioSettingsPart.Bolt -> listOf(RoleColor.Charging)
                TrioSettingsPart.Clock -> listOf(RoleColor.ClockWeekday, RoleColor.ClockDate, RoleColor.ClockLunar)
                else -> emptyList()
            }
            assertEquals(p.name, colours.map { activity.getString(it.labelRes) }, RoleColor.entries.map { activity.getString(it.labelRes) }.filter { it in texts })
            val battery = p == TrioSettingsPart.Battery
            // Only the Battery sheet has the low threshold, and only Battery and Clock have a
            // colour reset.
            assertEquals(p.name, battery, activity.getString(R.string.low_threshold_title) in texts)
            assertEquals(p.name, battery || p == TrioSettingsPart.Clock, activity.getString(R.string.color_reset) in texts)
            // Back asks the sheet to close; its owner clears the part.
            back()
            assertEquals(null, part.value)
            // After closing, the sheet's title must be gone from every window.
            assertFalse(p.name, activity.getString(R.string.drawing_settings_title, label) in texts())
        }
        // The temperature threshold shows on the Readouts sheet while the temperature readout is on.
        repository.setPerfTemp(true)
        part.value = TrioSettingsPart.Readouts
        idle()
        assertTrue(activity.getString(R.string.temp_threshold_title) in texts())
    }

    @Test
    fun sliderStoresTheClampedValueOfItsSpecOnlyWhileEnabledAndResetsToTheDefault() {
        repository.setClockLunar(false)
        // The gap slider comes from the clock zone's specs and the size slider from the Battery
        // editor's specs. Each is picked by the title its spec yields for the current appearance.
        val lunarGap = PartControlsKt.slidersForPart(io.github.bralefen.honorduo.render.TrioZones.Part.CLOCK)
            .first { it.titleRes.invoke(TrioAppearance.of(settings)) == R.string.clock_lunar_gap_title }
        val size = PartControlsKt.slidersForEditor(TrioSettingsPart.Battery)
            .first { it.titleRes.invoke(TrioAppearance.of(settings)) == R.string.value_size_title }
        // Both rows share edits, so their writes go to the repository and come back through
        // settings.
        show { s ->
            PartControlsKt.SliderRow(lunarGap, s, edits, g70.of(currentComposer), 0)
            PartControlsKt.SliderRow(size, s, edits, g70.of(currentComposer), 0)
        }
        val gapTitle = activity.getString(R.string.clock_lunar_gap_title)
        // Its rule needs the lunar date: while that is off the slider moves nothing.
        setProgress(gapTitle, 9f)
        // The value stays 2, so the action on the disabled slider wrote nothing.
        assertEquals(2, settings.clockLunarGap)
        repository.setClockLunar(true)
        idle()
        setProgress(gapTitle, 9f)
        assertEquals(9, settings.clockLunarGap)
        // Past the end, the value stored is the spec's cap for the style: 56 in the ring, 50 in the capsule.
        val sizeTitle = activity.getString(R.string.value_size_title)
        setProgress(sizeTitle, 999f)
        assertEquals(56, settings.valueSize)
        // Style 2 switches the cap to the capsule's.
        repository.setTrioStyle(2)
        idle()
        setProgress(sizeTitle, 999f)
        assertEquals(50, settings.valueSize)
        // Below the start of the range, the value rises to the floor, which is 16 here.
        setProgress(sizeTitle, -5f)
        assertEquals(16, settings.valueSize)
        // Reset stores what the default settings hold.
        click(activity.getString(R.string.color_reset_default), after = sizeTitle)
        assertEquals(TrioSettings.defaults().valueSize, settings.valueSize)
    }

    @Test
    fun colourPickStoresOneSideOfItsRoleAndResetColoursRestoresThem() {
        val part = mutableStateOf<TrioSettingsPart?>(TrioSettingsPart.Battery)
        val role = mutableStateOf<RoleColor?>(null)
        // Picking a colour on the sheet opens the picker for that role. The sheet's reset runs
        // resetRoleColors, and closing the picker clears the role.
        show { s ->
            Sheet(part, s, { role.value = it as RoleColor }, { repository.resetRoleColors() })
            RoleColorPicker(role.value, s, edits) { role.value = null }
        }
        val defaults = TrioSettings.defaults()
        click(activity.getString(R.string.color_low_title))
        assertEquals(RoleColor.Low, role.value)
        // Chooses the light side, so only lowOnLight may change.
        click(activity.getString(R.string.color_on_light))
        // The hue slider is the one ranging over 360 degrees.
        val hue = nodes().first { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range?.endInclusive == 360f }
        // A hue of 120 degrees is green, which the channel check below relies on.
        hue.config[SemanticsActions.SetProgress].action!!.invoke(120f)
        idle()
        click(activity.getString(R.string.confirm))
        assertEquals(null, role.value)
        assertEquals(defaults.lowOnDark, settings.lowOnDark)
        val light = Color(settings.lowOnLight)
        assertTrue("green: $light", light.green > light.red && light.green > light.blue)
        assertEquals(colorFor(settings, RoleColor.Low, false), settings.lowOnLight)
        // "Use default" stores the defaults of both sides.
        repository.setRoleColor(RoleColor.Charging, 1, 2)
        click(activity.getString(R.string.color_charging_title))
        // Passing the dialog summary as after reaches the picker dialog's Use default, rather than
        // an earlier node with the same label.
        click(activity.getString(R.string.color_reset_default), after = activity.getString(R.string.color_dialog_summary))
        assertEquals(defaults.chargingOnDark to defaults.chargingOnLight, settings.chargingOnDark to settings.chargingOnLight)
        // The sheet's Reset colors button runs onReset, which restores the light low colour picked
        // above.
        click(activity.getString(R.string.color_reset))
        assertEquals(defaults.lowOnLight, settings.lowOnLight)
    }

    @Test
    fun signalOutsideTheRingIsStoredForTheStyleAndBringsTheStackingRows() {
        val part = mutableStateOf<TrioSettingsPart?>(TrioSettingsPart.Mobile)
        show { Sheet(part, it) }
        val stacked = activity.getString(R.string.stacked_signal_title)
        // The stacked row is hidden while the signal sits in the ring.
        assertFalse(stacked in texts())
        click(activity.getString(R.string.ring_position_mobile))
        click(activity.getString(R.string.signal_mode_out_ring))
        val prefs = activity.getSharedPreferences(Prefs.GROUP, android.content.Context.MODE_PRIVATE)
        // The outside-ring choice is stored as mode 1 under the key suffixed with the current
        // style.
        assertEquals(1, prefs.getInt(Prefs.styledKey("signal_mode", settings.trioStyle), 0))
        assertEquals(1, settings.signalMode)
        // Stacking the signal outside the ring brings its bars and stack style, and the type sheet's label row.
        click(stacked)
        val texts = texts()
        assertTrue(listOf(R.string.signal_columns_title, R.string.stack_style_title).all { activity.getString(it) in texts })
        repository.setMobileTypeMode(2)
        part.value = TrioSettingsPart.Type
        idle()
        assertTrue(activity.getString(R.string.stack_label_title) in texts())
    }

    /**
     * Sends pending snapshot changes, such as writes to part made from the test, so that
     * recomposition is scheduled. It then runs 30 rounds of 20 ms on the main looper, 600 ms in
     * all, measuring and laying out every Compose root each round so frames, dialogs and semantics
     * are current.
     */
    private fun idle() {
        Snapshot.sendApplyNotifications()
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            roots().forEach { it.measureAndLayoutForTest() }
        }
    }

    private fun back() {
        // Dispatches a full key press, down then up, to the window of the last listed Compose
        // root.
        val window = roots().last().view.rootView
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        idle()
    }

    /** The slider that follows the text [title]: set to [value] as accessibility would. */
    private fun setProgress(title: String, value: Float) {
        // If title is absent, indexOfFirst returns -1 and drop throws IllegalArgumentException.
        // Otherwise the search starts at the title's node and takes the first node with a progress
        // action.
        val all = nodes()
        all.drop(all.indexOfFirst { title in text(it) }).first { SemanticsActions.SetProgress in it.config }
            .config[SemanticsActions.SetProgress].action!!.invoke(value)
        idle()
    }

    /** Clicks the first clickable node labelled [label] (after the text [after], if given). */
    private fun click(label: String, after: String? = null) {
        // A missing after text makes indexOfFirst return -1, and drop then throws.
        val all = nodes()
        val from = if (after == null) 0 else all.indexOfFirst { after in text(it) }
        // labels includes children, so a clickable row matches a label held by one of its child
        // nodes.
        all.drop(from).first { SemanticsActions.OnClick in it.config && label in labels(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Covers the activity window and every dialog or popup window, in the window manager's order.
     */
    private fun roots(): List<ViewRootForTest> = WindowManagerGlobal.getInstance().windowViews.flatMap { composeRoots(it) }

    /**
     * The unmerged tree is used so each text stays on its own node in tree order, and a row's
     * controls can be found after its title.
     */
    private fun nodes(): List<SemanticsNode> = roots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(): List<String> = nodes().flatMap { text(it) }

    /**
     * A node may carry several text pieces; a node without text gives none.
     */
    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun labels(n: SemanticsNode): List<String> =
        text(n) + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.children.flatMap { labels(it) }
}
