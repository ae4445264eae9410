/*
 * Checks that resource ids resolve under Robolectric: the app name and the scope array by their R
 * constants, and a library view id whose value must agree both with the lookup by name and with
 * the library's own R class.
 */
package io.github.bralefen.honorduo

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun committedIdsAndLibraryIdsResolve() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("app_name", app.resources.getResourceEntryName(R.string.app_name))
        assertEquals(listOf("com.android.systemui"), app.resources.getStringArray(R.array.xposed_scope).toList())
        assertEquals(0x7f060068, app.resources.getIdentifier("view_tree_lifecycle_owner", "id", app.packageName))
        assertEquals(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, 0x7f060068)
    }
}
