/*
 * Drives the app's About page through the real activity. It checks that the status rows follow a
 * framework service binding and dying, that device rows show Unknown for blank values, and that an
 * update found on a local release server goes through check, download and install. The shared
 * helpers point the update code at a base URL through a system property and make the downloaded
 * file read as signed. They also read and click Compose semantics across the activity and an open
 * dialog. waitFor and settle keep frames going because network work runs on real threads.
 */
package io.github.bralefen.honorduo.ui

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Build
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.github.bralefen.honorduo.BuildConfig
import io.github.bralefen.honorduo.stubs.ReleaseServer
import io.github.libxposed.api.StandInFramework
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ABOUT_SCREEN)
class AboutPageTest {
    /**
     * A server is opened for each test instance and closed in stop.
     */
    private val server = ReleaseServer(BuildConfig.REPO_SLUG)

    @After
    fun stop() {
        // The property is cleared before the server closes, so later tests do not reach a closed
        // address.
        pointUpdatesAt(null)
        server.close()
    }

    @Test
    fun showsStatusAsTheFrameworksServiceTellsAndDeviceRowsWithUnknownForBlankValues() {
        // A blank model and manufacturer make the device row read Unknown.
        ShadowBuild.setModel("")
        ShadowBuild.setManufacturer("")
        val framework = StandInFramework(RuntimeEnvironment.getApplication())
        AppScreen().use { app ->
            app.tap("About")
            val texts = app.allTexts()
            for (row in listOf(
                "Module not active", "Enable HonorDuo in your Xposed manager", "Module version", "1.0.0", "System version", Build.DISPLAY,
                "Android version", "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})", "Device model", "Unknown",
            )) {
                assertTrue("$row in $texts", texts.any { row in it })
            }
            // Binding the service switches the page to active and makes it list the framework name
            // and scope size. idle gives the UI frames to show that.
            val service = framework.bindService(AboutPageTest::class.java.classLoader!!)
            try {
                app.idle()
                for (row in listOf("Module active", service.frameworkName, "Apps in scope: ${service.scope.size}")) {
                    assertTrue("$row in ${app.allTexts()}", app.allTexts().any { row in it })
                }
            } finally {
                // serviceDied runs in finally so the binding ends even when an assertion fails.
                // The page then falls back to not active.
                framework.serviceDied()
            }
            app.idle()
            assertTrue(app.allTexts().toString(), "Module not active" in app.allTexts())
        }
    }

    @Test
    fun availableUpdateShowsDownloadsAndAsksForTheInstallPermission() {
        // 150 000 bytes show as 146 KB in the status line: 150000 / 1024 = 146.48. The tag v9.1.0
        // shows as Version 9.1.0.
        server.release = ReleaseServer.Release("v9.1.0", "Faster clock.", "HonorDuo-9.1.0.apk", 5L, ByteArray(150_000))
        // This must run before the download, so the package manager reads the saved file with the
        // installed app's signature.
        signUpdate(server.release!!)
        pointUpdatesAt(server.baseUrl)
        AppScreen().use { app -> about(app) }
    }

    private fun about(app: AppScreen) {
        app.tap("About")
        // The install permission is withheld, so the flow ends on the request message.
        shadowOf(app.activity.packageManager).setCanRequestPackageInstalls(false)
        app.clickText("Check for updates")
        app.waitFor("Version 9.1.0 (146 KB) is ready to download")
        app.clickText("Update available")
        app.waitFor("Faster clock.")
        app.clickText("Download")
        app.waitFor("Install")
        // The finished download is one node whose two text lines allTexts joins with a newline.
        assertTrue(app.allTexts().toString(), app.allTexts().contains("Download complete\nTap to install the update"))
        app.clickText("Install")
        app.waitFor("Allow HonorDuo to install apps, then try again")
    }
}

/** Points the update code at the releases server at [baseUrl] (a stand-in), or back at GitHub when null. */
fun pointUpdatesAt(baseUrl: String?) {
    if (baseUrl == null) System.clearProperty(UpdateControllerKt.BASE_URL_PROPERTY)
    else System.setProperty(UpdateControllerKt.BASE_URL_PROPERTY, baseUrl)
}

/**
 * Installs this app under [key] and has the package manager read the file that [release] downloads to as this app
 * under [apkKey] (the releases stand-in serves bytes, not a signed APK).
 */
fun signUpdate(release: ReleaseServer.Release, key: String = "0a0b", apkKey: String = key) {
    val app = RuntimeEnvironment.getApplication()
    // Builds a SigningInfo holding a single Signature made from the hex string, through its
    // Robolectric shadow.
    fun signed(hex: String) = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(hex))) }
    val pm = shadowOf(app.packageManager)
    // The installed package gets signed(key) and the archive gets signed(apkKey), so passing a
    // different apkKey makes the two signatures differ.
    pm.getInternalMutablePackageInfo(app.packageName).signingInfo = signed(key)
    // The path must match where the update code saves the file: cacheDir/updates/ plus sanitise of
    // the APK name and tag.
    val apk = File(app.cacheDir, "updates/" + UpdateControllerKt.sanitise(release.apkName, release.tag))
    pm.setPackageArchiveInfo(apk.path, PackageInfo().apply { packageName = app.packageName; signingInfo = signed(apkKey) })
}

/** A screen tall enough for the whole About page. */
const val ABOUT_SCREEN = "w360dp-h1200dp"

/** The Compose roots on screen: the activity's and an open dialog's. */
fun AppScreen.roots(): List<ViewRootForTest> = listOfNotNull(
    activity.window.decorView,
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
).mapNotNull { findRoot(it) }

/** The texts of each clickable or text node (merged), of the activity and an open dialog, lines joined by "\n". */
fun AppScreen.allTexts(): List<String> = roots().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
    .map { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("\n") }
    .filter { it.isNotEmpty() }

/** Clicks the clickable node whose texts hold [text] exactly. */
fun AppScreen.clickText(text: String) {
    // first throws NoSuchElementException when no clickable node matches, which fails the test.
    // settle then lays out an open dialog as well.
    clickFirst(roots().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }, text)
    settle()
}

/** Lets frames pass, laying out an open dialog too, until a text holding [text] shows (network work runs on real threads). */
fun AppScreen.waitFor(text: String) {
    // Gives up after 15 s of real time and lists the texts on screen in the message. Each pass
    // sleeps 20 ms so network threads can progress, then settles frames.
    val until = System.currentTimeMillis() + 15_000
    while (allTexts().none { text in it }) {
        check(System.currentTimeMillis() < until) { "\"$text\" never showed: ${allTexts()}" }
        Thread.sleep(20)
        settle()
    }
}

/**
 * Ten rounds of 20 ms frames that lay out every root each time. That way an open dialog, which
 * idle leaves alone, updates as well.
 */
private fun AppScreen.settle() = repeat(10) {
    idle(20)
    roots().forEach { it.measureAndLayoutForTest() }
}
