/*
 * Supplies the yes/no dialog shared by the settings screens and its colour-reset use.
 * ConfirmDialog draws Cancel and a primary button whose content comes from a ComposableBlock;
 * every way out sets the show flag to false, and only the primary button runs the action.
 * ColorResetDialog ties the dialog to the screen's onExport flag and to the repository's
 * role-colour reset.
 */
@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.github.bralefen.honorduo.R
import top.yukonga.miuix.kmp.extra.SuperDialog
import top.yukonga.miuix.kmp.theme.MiuixTheme
import unnamed.ComposableBlock

/**
 * A question with Cancel and a confirm button drawn by [confirm] (one of the screen's button
 * lambdas); confirming closes the dialog and runs [onConfirm]. Shown while [show] holds true.
 */
@Composable
internal fun ConfirmDialog(show: MutableState<Boolean>, title: Int, summary: Int, confirm: ComposableBlock, onConfirm: () -> Unit) {
    val colors = MiuixTheme.colorScheme
    SuperDialog(
        show = show,
        title = stringResource(title),
        summary = stringResource(summary),
        onDismissRequest = { show.value = false },
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = { show.value = false }) {
                Text(stringResource(R.string.cancel), color = colors.primary)
            }
            // The flag is cleared before onConfirm runs, so the dialog is already set to close
            // when the action starts.
            Button(
                onClick = {
                    show.value = false
                    onConfirm()
                },
                colors = ButtonDefaults.buttonColors(containerColor = colors.primary, contentColor = colors.onPrimary),
                content = confirm.asComposable<@Composable RowScope.() -> Unit>(),
            )
        }
    }
}

/** Asks before the role colours (battery, high temperature, clock) go back to their defaults; a part sheet opens it. */
@Composable
internal fun ColorResetDialog(screen: SettingsScreenContent) {
    // The getter's result is cast, so it must be a ComposableBlock.
    val reset = SettingsScreenLambdas.INSTANCE.getColorResetConfirmLambda() as ComposableBlock
    // Shown while onExport.flag is true, which is the flag a part sheet's reset row sets on the
    // Layout tab.
    ConfirmDialog(screen.onExport.flag, R.string.color_reset, R.string.color_reset_dialog_summary, reset) {
        screen.repository.resetRoleColors()
    }
}
