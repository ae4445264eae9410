/*
 * Runs the update flow as a sequence of UpdateState values in one StateFlow. check moves through
 * Checking to NoRelease, Available or UpToDate. download moves through Downloading progress to
 * Ready. A thrown error in either turns into Failed. The release lookup, download and version
 * helpers come from UpdateControllerKt; this class runs them on the IO dispatcher and writes each
 * step to the state. A downloaded APK is kept only when its package name and signers match the
 * installed app. install and the page openers start system activities and return whether one was
 * found.
 */
package io.github.bralefen.honorduo.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import io.github.bralefen.honorduo.BuildConfig
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/** Where the update check, download and install stand. */
sealed interface UpdateState {
    /**
     * The state before any check has run.
     */
    data object Idle : UpdateState

    data object Checking : UpdateState

    data object UpToDate : UpdateState

    /** The repository has no release. */
    data object NoRelease : UpdateState

    /** No repository is set in the build. */
    data object Unconfigured : UpdateState

    data class Available(val info: UpdateInfo) : UpdateState

    /** [progress] runs from 0 to 1. */
    data class Downloading(val info: UpdateInfo, val progress: Float) : UpdateState

    /** The APK is complete in [file]. */
    data class Ready(val info: UpdateInfo, val file: File) : UpdateState

    data class Failed(val message: String) : UpdateState
}

/**
 * Checks for a newer release, downloads its APK into the cache and, when it is signed like the installed app, hands
 * it to the installer.
 * The network work runs on [Dispatchers.IO]; the UI observes [state].
 */
class UpdateController(context: Context) {
    /**
     * Only the application context is kept, so no Activity is held. Because of this, start must
     * add a new-task flag.
     */
    private val context = context.applicationContext
    private val _state = MutableStateFlow<UpdateState>(UpdateState.Idle)
    val state: StateFlow<UpdateState> = _state.asStateFlow()

    suspend fun check() {
        // Without a repository no network call is made.
        if (!UpdateControllerKt.getHAS_REPO()) {
            _state.value = UpdateState.Unconfigured
            return
        }
        _state.value = UpdateState.Checking
        // failing turns any exception from the lookup into Failed, so an error cannot leave the
        // state at Checking. Cancellation is the exception.
        _state.value = failing {
            val info = withContext(Dispatchers.IO) { UpdateControllerKt.fetchLatest() }
            when {
                info == null -> UpdateState.NoRelease
                // A release for which isNewer is false against the installed version gives
                // UpToDate.
                UpdateControllerKt.isNewer(info.version, UpdateControllerKt.installedVersion(context)) ->
                    UpdateState.Available(info)
                else -> UpdateState.UpToDate
            }
        }
    }

    suspend fun download(info: UpdateInfo) {
        // Shows progress at 0 before the IO work starts.
        _state.value = UpdateState.Downloading(info, 0f)
        _state.value = failing {
            withContext(Dispatchers.IO) {
                val dir = File(context.cacheDir, UPDATES_DIR).apply { mkdirs() }
                val dest = File(dir, UpdateControllerKt.sanitise(info.apkName, info.version))
                val onProgress = object : (Float) -> Unit {
                    override fun invoke(p: Float) {
                        // Called on the IO thread. A MutableStateFlow's value may be set from any
                        // thread.
                        _state.value = UpdateState.Downloading(info, p)
                    }
                }
                UpdateControllerKt.downloadFrom(info, dest, onProgress)
                // The mirror serves the APK as well, so only this app under the installed app's key is kept.
                if (!signedAsInstalled(dest)) {
                    dest.delete()
                    error("The APK is not signed like the installed app")
                }
                UpdateState.Ready(info, dest)
            }
        }
    }

    /** Opens the system installer on [file]; asks for the install permission first when it is missing. */
    fun install(file: File): InstallResult {
        // This call only opens the settings page. install must be called again after the user
        // grants the permission.
        if (!context.packageManager.canRequestPackageInstalls()) {
            start(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName)))
            return InstallResult.NeedsPermission
        }
        // The authority must belong to the app's FileProvider, and the file must lie under a path
        // that provider shares, such as the updates cache folder.
        val uri = FileProvider.getUriForFile(context, AUTHORITY, file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, APK_TYPE)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The read grant lets the installer open the content URI. false means no activity handles
        // the APK.
        return if (start(intent)) InstallResult.Started else InstallResult.NoInstaller
    }

    private fun signedAsInstalled(apk: File): Boolean {
        val pm = context.packageManager
        // An archive the package manager cannot parse is rejected.
        val downloaded = pm.getPackageArchiveInfo(apk.path, PackageManager.GET_SIGNING_CERTIFICATES) ?: return false
        val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            .signingInfo?.apkContentsSigners
        // The package name must match, and the full signer arrays must be equal in order. An
        // installed app with no signers never matches, and neither does a downloaded APK whose
        // signer list is null.
        return downloaded.packageName == context.packageName && !installed.isNullOrEmpty() &&
            installed.contentEquals(downloaded.signingInfo?.apkContentsSigners)
    }

    /** Opens the release page of [info], or the releases list. False when nothing can open it. */
    fun openReleasePage(info: UpdateInfo? = null): Boolean =
        view(info?.pageUrl ?: UpdateControllerKt.getRELEASES_PAGE())

    fun openRepository(): Boolean = view(UpdateControllerKt.getREPO_HOME())

    private fun view(url: String) = start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    private fun start(intent: Intent): Boolean = try {
        // NEW_TASK is required to start an activity from a context that is not an Activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    /**
     * Inline, so the block can call suspend functions such as withContext. CancellationException
     * is rethrown so that cancelling the caller's coroutine still cancels it instead of showing
     * Failed.
     */
    private inline fun failing(block: () -> UpdateState): UpdateState = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        // A throwable without a message is reported by its class name, for example IOException.
        UpdateState.Failed(t.message ?: t.javaClass.simpleName)
    }

    private companion object {
        /** The cache folder that xml/file_paths shares. */
        const val UPDATES_DIR = "updates"
        const val AUTHORITY = BuildConfig.APPLICATION_ID + ".fileprovider"
        const val APK_TYPE = "application/vnd.android.package-archive"
    }
}
