/*
 * Shows the release dialog for any update state that carries release info, and makes its main
 * button the next step of the flow. The caller owns both the visibility flag and the state. The
 * dialog only clears the flag and calls download or install; the new state then arrives on
 * recomposition and changes the button. Downloading disables the button and shows the busy content
 * with a percentage, Ready switches it to install, and any other state with info offers the
 * download.
 */
package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.bralefen.honorduo.R
import top.yukonga.miuix.kmp.extra.SuperDialog
import top.yukonga.miuix.kmp.theme.MiuixTheme
import unnamed.ComposableBlock

/**
 * The update dialog: the release's version, size and notes, "Later", and a button that downloads the
 * APK (the busy spinner and the progress while it downloads), then installs it. Shown while [show]
 * holds true and [state] is about a release.
 */
@Composable
internal fun UpdateDialog(
    state: UpdateState,
    show: MutableState<Boolean>,
    busy: ComposableBlock,
    download: (UpdateInfo) -> Unit,
    install: (UpdateState.Ready) -> Unit,
) {
    // A state without release info shows no dialog at all.
    val info = state.info ?: return
    val colors = MiuixTheme.colorScheme
    SuperDialog(
        show = show,
        title = stringResource(R.string.update_dialog_title),
        summary = stringResource(R.string.update_dialog_summary),
        onDismissRequest = { show.value = false },
    ) {
        // Long notes scroll inside a 320 dp cap, so the buttons stay on the dialog.
        Column(Modifier.heightIn(max = 320.dp).verticalScroll(rememberScrollState())) {
            Text(availableSummary(info), color = colors.onSurface, style = MiuixTheme.textStyles.body1)
            Text(
                stringResource(R.string.update_dialog_notes_title),
                Modifier.padding(top = 16.dp, bottom = 4.dp),
                color = colors.onSurface,
                style = MiuixTheme.textStyles.subtitle,
            )
            // Notes that are empty or only whitespace show the placeholder text.
            Text(
                info.notes.ifBlank { stringResource(R.string.update_dialog_no_notes) },
                color = colors.onSurfaceVariantSummary,
                style = MiuixTheme.textStyles.body2,
            )
        }
        Row(Modifier.fillMaxWidth().padding(top = 20.dp), horizontalArrangement = Arrangement.End) {
            // Later only hides the dialog and leaves the update state as it is.
            TextButton(onClick = { show.value = false }) {
                Text(stringResource(R.string.update_dialog_later), color = colors.primary)
            }
            // The button is disabled while downloading, so it cannot start a second download.
            Button(
                onClick = {
                    when (state) {
                        is UpdateState.Ready -> {
                            // The dialog closes before install opens the system installer or the
                            // permission page.
                            show.value = false
                            install(state)
                        }
                        else -> download(info)
                    }
                },
                enabled = state !is UpdateState.Downloading,
                colors = ButtonDefaults.buttonColors(containerColor = colors.primary, contentColor = colors.onPrimary),
            ) {
                when (state) {
                    is UpdateState.Downloading -> {
                        // The busy block is cast to a RowScope lambda and invoked with the
                        // button's row scope, so it lays out beside the percentage text.
                        busy.asComposable<@Composable RowScope.() -> Unit>()(this)
                        Text(stringResource(R.string.update_downloading, state.percent))
                    }
                    is UpdateState.Ready -> Text(stringResource(R.string.update_install))
                    else -> SettingsScreenLambdas.INSTANCE.getUpdateDownloadLambda()
                        .let { it as ComposableBlock }.asComposable<@Composable RowScope.() -> Unit>()(this)
                }
            }
        }
    }
}
