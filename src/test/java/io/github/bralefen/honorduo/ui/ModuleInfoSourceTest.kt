/*
 * Checks the four rows that readModuleInfo fills. While the magic version property is unset, the
 * system version falls back to Build.DISPLAY. Once the property is set, it is used alongside the
 * Android release with its API level and the manufacturer followed by the model.
 */
package io.github.bralefen.honorduo.ui

import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class ModuleInfoSourceTest {
    @Test
    fun fillsTheFourRowsAndFallsBackToTheBuildDisplay() {
        ShadowBuild.setManufacturer("HONOR")
        ShadowBuild.setModel("PGT-AN10")
        ShadowBuild.setVersionRelease("15")
        assertEquals(Build.DISPLAY, readModuleInfo().systemVersion)

        ShadowSystemProperties.override("ro.build.version.magic", "MagicOS_9.0.0")
        assertEquals(ModuleInfo("1.0.0", "MagicOS_9.0.0", "15 (API 35)", "HONOR PGT-AN10"), readModuleInfo())
    }
}
