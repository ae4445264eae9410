/*
 * Drives the app's Settings page through AppScreen and checks that its switches, dropdowns,
 * sheets, restart and reset each change the stored settings or the screen. Every stored change is
 * also broadcast under the Prefs action. hostPage composes the page by hand so a RestartController
 * aimed at a copied su can be swapped in. The helpers after the class search the merged semantics
 * of every Compose root in all of the activity's windows, so dialogs and dropdown popups can be
 * reached as well as the page itself.
 */
package io.github.bralefen.honorduo.ui

import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.github.bralefen.honorduo.model.Prefs
import io.github.bralefen.honorduo.model.TrioSettings
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import top.yukonga.miuix.kmp.theme.MiuixTheme
import top.yukonga.miuix.kmp.theme.ThemeController
import unnamed.ComposableLambdas
import unnamed.MessageHostImpl
import unnamed.Palette
import unnamed.ScrollPosition
import unnamed.SettingsState
import unnamed.ValueHolder
import unnamed.g70

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LAYOUT_SCREEN)
class SettingsPageTest {
    @get:Rule val dir = TemporaryFolder()
    private val app = AppScreen()
    /**
     * The assertions rely on this repository seeing the writes the page makes.
     */
    private val repository = SettingsRepository(app.activity.applicationContext)

    @After
    fun close() = app.close()

    /**
     * Broadcasts are recorded in send order, so last() is the newest write.
     */
    private fun sent() = shadowOf(app.activity.application).broadcastIntents.filter { it.action == Prefs.ACTION }

    @Test
    fun masterSwitchAndAntiBurnInBesideItAreStoredAndSent() {
        app.tap("Settings")
        app.clickText("Trio glyph")
        assertFalse(repository.settings.value.enabled)
        // The default passed is the opposite of the expected value, so a missing key fails the
        // check.
        assertFalse(sent().last().extras!!.getBoolean("enabled", true))
        app.clickText("Trio glyph")
        assertTrue(repository.settings.value.enabled)
        assertTrue(sent().last().extras!!.getBoolean("enabled", false))
        app.clickText("Anti burn-in")
        assertTrue(repository.settings.value.antiBurnIn)
        assertTrue(sent().last().extras!!.getBoolean("anti_burn_in", false))
    }

    @Test
    fun partCardOpensItsSheetWhoseColourResetAsksFirst() {
        // A non-default low colour gives the reset something to undo.
        repository.setRoleColor(RoleColor.Low, 1, 2)
        app.tap("Settings")
        app.clickText("Battery")
        app.waitFor("Ring settings")
        app.clickText("Reset colors")
        // The first Reset colors click only asks; the value stays until Reset confirms.
        assertEquals(1, repository.settings.value.lowOnDark)
        app.clickText("Reset")
        assertEquals(TrioSettings.defaults().lowOnDark, repository.settings.value.lowOnDark)
    }

    @Test
    fun navDropdownsChangeTheBarAtOnce() {
        app.tap("Settings")
        // Read while the bar still floats, for comparison after docking.
        val floating = tabLeft()
        app.clickText("Bar style")
        // Docked lives in the dropdown's popup window, which is why clickInWindow is used here.
        app.clickInWindow("Docked")
        assertEquals(NAV_STYLE_DOCKED, repository.settings.value.navStyle)
        // The docked bar spans the screen; the floating one keeps clear of its edges.
        assertEquals(0f, tabLeft())
        assertNotEquals(0f, floating)
        app.clickText("Tab labels")
        app.clickInWindow("Text only")
        assertEquals(listOf("Layout", "Settings", "About"), app.tabTexts())
    }

    @Test
    fun restartFromThePageIsDoneWithRootAndFailsWhenRefused() {
        val su = File("stubs/host/bin/su").copyTo(File(dir.root, "su")).apply { setExecutable(true) }
        // Replaces the app's content with a page whose restart runs the copied su.
        hostPage(RestartController(su.path))
        app.clickText("Restart System UI")
        app.clickText("Confirm")
        app.waitFor("System UI restarted")
        assertEquals("-c killall com.android.systemui\n", File(dir.root, "su.log").readText())
        // From here on, su refuses, and the page shows the failure detail.
        File(dir.root, "su.refuse").createNewFile()
        app.clickText("Restart System UI")
        app.clickText("Confirm")
        app.waitFor("Restart failed: Permission denied")
    }

    @Test
    fun resetAllRestoresTheDefaultsAfterConfirming() {
        app.tap("Settings")
        app.clickText("Debug logging")
        // Written directly, to show that reset also restores values set outside the page.
        repository.setClockSize(30)
        app.clickText("Reset all settings")
        app.clickText("Cancel")
        // Cancel leaves the debug switch on.
        assertTrue(repository.settings.value.debugLog)
        app.clickText("Reset all settings")
        app.clickText("Confirm")
        assertEquals(TrioSettings.defaults(), repository.settings.value)
        // The last broadcast carries the full default set.
        assertEquals(TrioSettings.defaults(), TrioSettings.fromBundle(sent().last().extras))
    }

    /** Shows the Settings page joined as [SettingsScreen] joins it, with [restart] as the screen's restart controller. */
    private fun hostPage(restart: RestartController) {
        app.activity.setContent {
            MiuixTheme(remember { ThemeController() }) {
                val context = LocalContext.current
                val flow = repository.settings.collectAsState()
                // Eight holders, the first starting null and the rest false, fill the holder
                // parameters below in order.
                val holders = remember { List(8) { ValueHolder<Any?>(if (it == 0) null else false) } }
                val page = SettingsScreenContent(
                    SettingsTab.Settings, flow.value.enabled, remember { SettingsState(flow) }, Palette(MiuixTheme.colorScheme),
                    holders[0], ScrollPosition(rememberLazyListState()), 0L, repository, restart, holders[1],
                    remember { UpdateController(context) }, holders[2], remember { MessageHostImpl(SnackbarHostState()) },
                    remember { object : (Any?) -> Unit { override fun invoke(p: Any?) { @Suppress("UNCHECKED_CAST") (p as (SettingsRepository) -> Any?)(repository) } } },
                    holders[3], holders[4], holders[5], holders[6], holders[7],
                )
                ComposableLambdas.remember(1, page, g70.of(currentComposer)).content()
            }
        }
        app.idle()
    }

    /** The left edge of the bar's first tab. */
    private fun tabLeft() = app.windowNodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }.boundsInRoot.left

}

/** The semantics nodes (merged) of every Compose root in the activity's window and its open dialogs, popups included. */
fun AppScreen.windowNodes(): List<SemanticsNode> =
    windowViews().flatMap { composeRoots(it) }.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

/** Clicks the node showing [text] anywhere in the activity's window and its open dialogs, popups included. */
fun AppScreen.clickInWindow(text: String) {
    // clickFirst searches the merged nodes of every window, so an item in a dropdown popup can be
    // clicked. idle() then lets the choice apply.
    clickFirst(windowNodes(), text)
    idle()
}

/**
 * Depth-first search for Compose roots. A root is returned whole without looking inside it, a
 * group is searched child by child, and any other view yields nothing.
 */
internal fun composeRoots(v: View): List<ViewRootForTest> = when (v) {
    is ViewRootForTest -> listOf(v)
    is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
    else -> emptyList()
}
