/*
 * Builds the About tab from the update controller's state flow. AboutPage collects the state, and
 * UpdateRow and UpdateDialog turn each UpdateState into text, a spinner and the next tap action.
 * Checks, downloads and install snackbars are launched in the lifecycle owner's scope, not in
 * composition, so they run to completion outside it. The file annotations merge these top-level
 * functions into the SettingsScreenKt JVM class alongside the other files that use that name.
 */
@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.github.bralefen.honorduo.R
import io.github.libxposed.service.XposedService
import kotlinx.coroutines.launch
import top.yukonga.miuix.kmp.basic.BasicComponent
import top.yukonga.miuix.kmp.basic.Card
import unnamed.ComposableBlock

/**
 * The About tab: the module's status, the device rows, the launcher icon card and the update rows,
 * with the update dialog. Update work runs in the activity's scope, so it goes on when the tab changes.
 */
@Composable
fun AboutPage(screen: SettingsScreenContent) {
    val context = LocalContext.current
    // Module info is read once and kept across recompositions.
    val info = remember { readModuleInfo() }
    val controller = screen.updateController
    val update by controller.state.collectAsState()
    val work = LocalLifecycleOwner.current.lifecycleScope
    // One flag drives the update dialog: the row sets it to true, `check` clears it, and
    // UpdateDialog reads it.
    val dialog = screen.onCheckUpdate.flag
    val install = { ready: UpdateState.Ready ->
        val message = when (controller.install(ready.file)) {
            InstallResult.NeedsPermission -> R.string.update_permission_needed
            InstallResult.NoInstaller -> R.string.update_install_failed
            else -> null
        }
        if (message != null) work.launch { screen.snackbarHost.snackbar.showSnackbar(context.getString(message)) }
    }
    // Closes the dialog before the check starts, so the row shows the progress of the new check.
    val check: () -> Unit = {
        dialog.value = false
        work.launch { controller.check() }
    }
    val busy = SettingsScreenLambdas.INSTANCE.getBusyLambda() as ComposableBlock

    SettingsPageList(screen) {
        item(key = "status") {
            // A null service when not bound shows the inactive card and the setup hint.
            ModuleStatusCard(FrameworkService.bound)
        }
        item(key = "device") {
            Card(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
                InfoRow(R.string.info_module_version, info.moduleVersion)
                InfoRow(R.string.info_system_version, info.systemVersion)
                InfoRow(R.string.info_android_version, info.androidVersion)
                InfoRow(R.string.info_device_model, info.deviceModel)
            }
        }
        val launcherIcon = SettingsScreenLambdas.INSTANCE.getLauncherIconLambda()
        // The launcher-icon card's content comes from SettingsScreenLambdas, used as the item's
        // composable.
        item(key = "launcher_icon", content = (launcherIcon as ComposableBlock).asComposable<@Composable LazyItemScope.() -> Unit>())
        item(key = "updates") {
            Card(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
                UpdateRow(update, busy, check, { dialog.value = true }, install)
                // The release-page and repository rows appear only when HAS_REPO is true.
                if (UpdateControllerKt.getHAS_REPO()) {
                    BasicComponent(
                        title = stringResource(R.string.update_release_page),
                        onClick = { controller.openReleasePage(update.info) },
                    )
                    BasicComponent(
                        title = stringResource(R.string.update_repo),
                        summary = stringResource(R.string.update_repo_summary),
                        onClick = { controller.openRepository() },
                    )
                }
            }
        }
    }
    // The dialog is placed outside the list, so it is not part of any list item. Its download is
    // launched in the same scope as the checks.
    UpdateDialog(update, dialog, busy, { work.launch { controller.download(it) } }, install)
}

/**
 * Whether the module is loaded, as the Xposed framework's service tells while bound: then the framework
 * and how many apps its scope holds, else the setup hint.
 */
@Composable
private fun ModuleStatusCard(service: XposedService?) {
    Card(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
        BasicComponent(
            title = stringResource(if (service != null) R.string.about_activated else R.string.about_inactive),
            summary = if (service != null) stringResource(R.string.about_scope_count, service.scope.size)
                else stringResource(R.string.about_inactive_hint),
        )
        // The framework name and version row appears only while bound.
        if (service != null) InfoRow(R.string.info_framework, "${service.frameworkName} ${service.frameworkVersion}")
    }
}

/**
 * A blank value shows the "unknown" string instead.
 */
@Composable
private fun InfoRow(title: Int, value: String) =
    BasicComponent(title = stringResource(title), summary = value.ifBlank { stringResource(R.string.info_unknown) })

/** The release an update state is about, if any. */
internal val UpdateState.info: UpdateInfo?
    get() = when (this) {
        is UpdateState.Available -> info
        is UpdateState.Downloading -> info
        is UpdateState.Ready -> info
        else -> null
    }

/** [UpdateState.Downloading]'s progress in percent. */
internal val UpdateState.Downloading.percent: Int get() = (progress * 100).toInt()

/**
 * The update row: what the check found and what a tap does next (check again, open the update dialog,
 * install the download). While checking or downloading it shows the busy spinner.
 */
@Composable
private fun UpdateRow(
    state: UpdateState,
    busy: ComposableBlock,
    check: () -> Unit,
    openDialog: () -> Unit,
    install: (UpdateState.Ready) -> Unit,
) {
    val title = stringResource(
        when (state) {
            is UpdateState.Available, is UpdateState.Downloading -> R.string.update_available
            is UpdateState.Ready -> R.string.update_ready
            is UpdateState.Failed -> R.string.update_failed
            else -> R.string.update_title
        },
    )
    // A Failed state shows its message with the retry hint on a new line.
    val summary = when (state) {
        UpdateState.Idle -> stringResource(R.string.update_summary_idle)
        UpdateState.Checking -> stringResource(R.string.update_checking)
        UpdateState.UpToDate -> stringResource(R.string.update_uptodate)
        UpdateState.NoRelease -> stringResource(R.string.update_no_release)
        UpdateState.Unconfigured -> stringResource(R.string.update_unconfigured)
        is UpdateState.Available -> availableSummary(state.info)
        is UpdateState.Downloading -> stringResource(R.string.update_downloading, state.percent)
        is UpdateState.Ready -> stringResource(R.string.update_ready_summary)
        is UpdateState.Failed -> state.message + "\n" + stringResource(R.string.update_retry)
    }
    // Checking and Unconfigured have no tap action. Available and Downloading open the dialog, and
    // Ready installs. Idle, UpToDate, NoRelease and Failed check again.
    val onClick = when (state) {
        UpdateState.Checking, UpdateState.Unconfigured -> null
        is UpdateState.Available, is UpdateState.Downloading -> openDialog
        is UpdateState.Ready -> { { install(state) } }
        else -> check
    }
    BasicComponent(
        title = title,
        summary = summary,
        onClick = onClick,
        endActions = {
            if (state is UpdateState.Checking || state is UpdateState.Downloading) {
                // The spinner shows only while checking or downloading.
                busy.asComposable<@Composable RowScope.() -> Unit>()(this)
            }
        },
    )
}

/**
 * A summary with the release's version and its size in readable form.
 */
@Composable
internal fun availableSummary(info: UpdateInfo) =
    stringResource(R.string.update_available_summary, info.version, UpdateControllerKt.formatSize(info.size))
