/*
 * Runs RestartController against a copy of stubs/host/bin/su in a temporary folder and checks the
 * state it ends in. It should be Done after asking the shell to kill System UI, Failed with the
 * shell's message when refused, and Failed naming the path when the binary is missing.
 */
package io.github.bralefen.honorduo.ui

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class RestartControllerTest {
    @get:Rule val dir = TemporaryFolder()

    private fun restart(shell: File): RestartState {
        val controller = RestartController(shell.path)
        runBlocking { controller.restart() }
        return controller.state.value
    }

    @Test
    fun restartIsDoneWithRootAndFailsWhenRefusedOrMissing() {
        // The assertions rely on this su logging its arguments to su.log and refusing while
        // su.refuse exists beside it.
        val su = File("stubs/host/bin/su").copyTo(File(dir.root, "su")).apply { setExecutable(true) }
        assertEquals(RestartState.Done, restart(su))
        assertEquals("-c killall com.android.systemui\n", File(dir.root, "su.log").readText())

        File(dir.root, "su.refuse").createNewFile()
        assertEquals(RestartState.Failed("Permission denied"), restart(su))

        // The cast fails the test if the state is anything but Failed.
        val missing = restart(File(dir.root, "none/su")) as RestartState.Failed
        assertTrue(missing.detail, missing.detail!!.contains("none/su"))
    }
}
