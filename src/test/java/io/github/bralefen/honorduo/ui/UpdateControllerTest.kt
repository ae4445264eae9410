/*
 * Robolectric tests for UpdateController, run against a ReleaseServer made for the build's repo
 * slug. check() turns the server's release into an UpdateState. download() fetches the APK into
 * the cache and keeps it only when it is signed like the installed app. install() opens the
 * unknown-sources screen when package installs are not allowed. Before each test, pointUpdatesAt
 * sends the controller to the server's baseUrl; afterwards, pointUpdatesAt(null) and
 * server.close() undo this. The server field has to exist before that call, which the field order
 * ensures. The check helper runs the suspending check to completion and then reads the state flow.
 */
package io.github.bralefen.honorduo.ui

import android.content.Intent
import android.provider.Settings
import io.github.bralefen.honorduo.BuildConfig
import io.github.bralefen.honorduo.stubs.ReleaseServer
import io.github.bralefen.honorduo.stubs.ReleaseServer.Release
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateControllerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = ReleaseServer(BuildConfig.REPO_SLUG)
    private val controller = UpdateController(app)

    @Before
    fun pointAtStandIn() {
        pointUpdatesAt(server.baseUrl)
    }

    @After
    fun stop() {
        pointUpdatesAt(null)
        server.close()
    }

    /**
     * The default APK is 2048 zero bytes. The notes carry a leading space and a trailing newline,
     * so the trimming can be checked.
     */
    private fun release(tag: String, apk: ByteArray = ByteArray(2048)) =
        Release(tag, " Fixes \"quotes\".\n", "HonorDuo $tag.apk", 77L, apk)

    private fun check(): UpdateState {
        runBlocking { controller.check() }
        return controller.state.value
    }

    @Test
    fun checkFindsNewerSameNoReleaseAndServerError() {
        server.release = release("v1.2.0")
        val available = check() as UpdateState.Available
        // The tag v1.2.0 becomes the version 1.2.0, with the leading v dropped.
        assertEquals("1.2.0", available.info.version)
        // The release's fourth field is 77, but the reported size is 2048, which is the served
        // APK's length.
        assertEquals(2048L, available.info.size)
        assertEquals("Fixes \"quotes\".", available.info.notes)
        // The first request path holds the whole base URL after the slash, which is how the mirror
        // is recognised.
        assertTrue("asked through the mirror", server.requests[0].startsWith("/" + server.baseUrl))

        // An uppercase V is stripped too, and 1.0.0 comes out UpToDate, where 1.2.0 above was
        // Available.
        server.release = release("V1.0.0")
        assertEquals(UpdateState.UpToDate, check())

        server.release = null
        assertEquals(UpdateState.NoRelease, check())

        server.failing = true
        // Cleared so that the count below covers only the failing check.
        server.requests.clear()
        assertEquals(UpdateState.Failed("HTTP 500"), check())
        // After the mirror fails, exactly one direct attempt follows, and its HTTP 500 is the
        // error reported.
        assertEquals("the mirror, then the API directly", 2, server.requests.size)
    }

    @Test
    fun downloadKeepsTheServedBytesOnlyWhenSignedLikeTheInstalledAppAndReportsProgress() {
        // The generator is seeded, so every run serves the same 300,000 bytes.
        val apk = Random(1).nextBytes(300_000)
        server.release = release("v2.0", apk)
        val info = (check() as UpdateState.Available).info
        // With this apkKey the download has to fail and leave no file behind. The default signing
        // below succeeds.
        signUpdate(server.release!!, apkKey = "0c0d")
        runBlocking { controller.download(info) }
        assertTrue(controller.state.value.toString(), controller.state.value is UpdateState.Failed)
        assertFalse(File(app.cacheDir, "updates/HonorDuo_v2.0.apk").exists())

        signUpdate(server.release!!)
        val seen = mutableListOf<UpdateState>()
        // Unconfined runs the collector in the emitting thread, so it can record the Downloading
        // states set during the download. The watcher is cancelled right after, so it does not
        // outlive the test.
        val watcher = CoroutineScope(Dispatchers.Unconfined)
        controller.state.onEach { seen += it }.launchIn(watcher)
        runBlocking { controller.download(info) }
        watcher.cancel()

        val ready = controller.state.value as UpdateState.Ready
        // The asset name "HonorDuo v2.0.apk" is stored as updates/HonorDuo_v2.0.apk, with the
        // space turned into an underscore.
        assertEquals(File(app.cacheDir, "updates/HonorDuo_v2.0.apk"), ready.file)
        assertArrayEquals(apk, ready.file.readBytes())
        val progress = seen.filterIsInstance<UpdateState.Downloading>().map { it.progress }
        assertTrue(progress.toString(), progress.any { it > 0f && it < 1f })
        // Progress may repeat values but never goes down: the list must already be in sorted
        // order.
        assertEquals(progress.sorted(), progress)
    }

    @Test
    fun installAsksForThePermissionWhenInstallsAreNotAllowed() {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        // A one-byte file under cacheDir/updates; mkdirs runs first because writeBytes needs the
        // folder to exist.
        val apk = File(app.cacheDir, "updates/a.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1)) }
        assertEquals(InstallResult.NeedsPermission, controller.install(apk))
        val opened: Intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, opened.action)
        // The data URI names this app's package, so the settings screen opens this app's toggle.
        assertEquals("package:" + app.packageName, opened.dataString)
    }
}
