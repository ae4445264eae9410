/*
 * Checks that the About page's launcher-icon switch mirrors the enabled state of the launcher
 * alias component and flips that state through the package manager. The alias starts disabled, so
 * the switch reads on. Each click of its row enables or disables the component, and the switch
 * then reads the opposite way.
 */
package io.github.bralefen.honorduo.ui

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ABOUT_SCREEN)
class LauncherIconCardTest {
    private val pm = RuntimeEnvironment.getApplication().packageManager
    private val alias = ComponentName("io.github.bralefen.honorduo", "io.github.bralefen.honorduo.ui.LauncherAlias")

    @Test
    fun switchShowsAndChangesTheAliasState() {
        // A disabled alias means the icon is hidden, so the hide switch must start on.
        // DONT_KILL_APP keeps the running process alive while the setting changes.
        pm.setComponentEnabledSetting(alias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        AppScreen().use { app -> toggle(app) }
    }

    private fun toggle(app: AppScreen) {
        app.tap("About")
        assertEquals(ToggleableState.On, app.iconSwitch())

        app.clickText("Hide launcher icon")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias))
        assertEquals(ToggleableState.Off, app.iconSwitch())

        app.clickText("Hide launcher icon")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(alias))
        assertEquals(ToggleableState.On, app.iconSwitch())
    }

    /**
     * Collects every node with a toggleable state in the single root's merged tree. single() fails
     * the test if the page shows no switch or more than one.
     */
    private fun AppScreen.iconSwitch() = nodes(roots().single().semanticsOwner.rootSemanticsNode)
        .mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }.single()
}
