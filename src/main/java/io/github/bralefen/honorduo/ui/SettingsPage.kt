/*
 * Builds the Settings tab as one lazy list of keyed items, plus the dialogs and the part sheet
 * that hang off it. Every change ends in the screen's SettingsRepository. Some changes go there
 * directly (nav style, labels, debug log, reset), and the rest go through the edit function from
 * editor. The page then redraws from the new snapshot in screen.settingsState. Buttons that need
 * confirmation only raise a Boolean holder through flag, and ConfirmDialog runs the action once it
 * is confirmed.
 */
@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.github.bralefen.honorduo.R
import kotlinx.coroutines.launch
import top.yukonga.miuix.kmp.basic.BasicComponent
import top.yukonga.miuix.kmp.basic.Card
import top.yukonga.miuix.kmp.preference.SwitchPreference
import top.yukonga.miuix.kmp.theme.MiuixTheme
import unnamed.ComposableBlock
import unnamed.ValueHolder
import unnamed.g70

/**
 * The Settings tab: the master switch and anti burn-in, the part cards opening their settings sheets, the bottom
 * bar's style and labels, debug logging, restarting SystemUI and resetting every setting. The
 * restart runs in the activity's scope, so it goes on when the tab changes.
 */
@Composable
fun SettingsPage(screen: SettingsScreenContent) {
    // A single snapshot for this composition; every control below reads from this value, so all
    // rows agree even while a write is under way.
    val settings = screen.settingsState.value
    val repository = screen.repository
    // Collected from the restart controller's state flow, so the restart row's summary, enabled
    // state and spinner change as the controller moves between states.
    val restart by screen.restartController.state.collectAsState()
    val work = LocalLifecycleOwner.current.lifecycleScope
    // Remembered per onLanguage runner, so the content rows and the part sheet get the same
    // function object across recompositions until the runner itself changes.
    val edit = remember(screen.onLanguage) { screen.editor() }
    val singletons = SettingsScreenLambdas.INSTANCE
    // Both singletons are cast to ComposableBlock, the type they were built as, so they can serve
    // as the restart row's trailing content and the dialogs' confirm button.
    val busy = singletons.getBusyLambda() as ComposableBlock
    val confirm = singletons.getSettingsConfirmLambda() as ComposableBlock

    SettingsPageList(screen) {
        // Stable item keys tie each card's lazy-list state to its section rather than to its
        // position in the list.
        item(key = "master") {
            Card(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
                // The master switch and anti burn-in rows go through the shared edit function
                // rather than calling the repository here, and they get the same snapshot for both
                // settings parameters.
                ContentControlsKt.ContentControlRow(ContentControl.Enabled, settings, edit, settings, g70.of(currentComposer), 0, 0)
                ContentControlsKt.ContentControlRow(ContentControl.AntiBurnIn, settings, edit, settings, g70.of(currentComposer), 0, 0)
            }
        }
        item(key = "parts") { PartCards(screen) }
        item(key = "nav") {
            SectionTitle(R.string.nav_section)
            Card(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
                // selectedIndex is the stored nav_style, and onSelect stores the tapped index
                // unchanged. The order docked, floating, liquid therefore fixes what 0, 1 and 2
                // mean to the navigation bar, which reads the same value.
                GlassDropdownPreference(
                    items = listOf(R.string.nav_style_docked, R.string.nav_style_floating, R.string.nav_style_liquid).map { stringResource(it) },
                    selectedIndex = settings.navStyle,
                    title = stringResource(R.string.nav_style_title),
                    insideMargin = settingsItemMargin,
                    onSelect = { repository.setNavStyle(it) },
                )
                // Index 0 is icon, 1 is text and 2 is both, stored as nav_labels. Reordering this
                // list changes the meaning of values already stored.
                GlassDropdownPreference(
                    items = listOf(R.string.nav_labels_icon, R.string.nav_labels_text, R.string.nav_labels_both).map { stringResource(it) },
                    selectedIndex = settings.navLabels,
                    title = stringResource(R.string.nav_labels_title),
                    insideMargin = settingsItemMargin,
                    onSelect = { repository.setNavLabels(it) },
                )
            }
        }
        item(key = "system") {
            Card(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
                // Writes debug_log straight through the repository, which stores it and also
                // broadcasts the key to SystemUI.
                SwitchPreference(
                    checked = settings.debugLog,
                    onCheckedChange = { repository.setDebugLog(it) },
                    title = stringResource(R.string.debug_title),
                    summary = stringResource(R.string.debug_summary),
                )
                BasicComponent(
                    title = stringResource(R.string.restart_title),
                    summary = when (val r = restart) {
                        RestartState.Idle -> stringResource(R.string.restart_summary)
                        RestartState.Running -> stringResource(R.string.restart_running)
                        RestartState.Done -> stringResource(R.string.restart_done)
                        is RestartState.Failed -> stringResource(R.string.restart_failed, r.detail.orEmpty())
                    },
                    onClick = { screen.onRestart.flag.value = true },
                    enabled = restart != RestartState.Running,
                    endActions = {
                        if (restart == RestartState.Running) busy.asComposable<@Composable RowScope.() -> Unit>()(this)
                    },
                )
                BasicComponent(
                    title = stringResource(R.string.reset_setting_title),
                    onClick = { screen.onReset.flag.value = true },
                )
            }
        }
    }
    // The confirmed action launches restart() as a coroutine and returns at once. Its progress
    // reaches this page only through the state flow collected above as restart.
    ConfirmDialog(screen.onRestart.flag, R.string.restart_title, R.string.restart_confirm, confirm) {
        work.launch { screen.restartController.restart() }
    }
    // Reset clears the whole preference group and then writes the defaults, so the page recomposes
    // with default settings and SystemUI receives the full default Bundle.
    ConfirmDialog(screen.onReset.flag, R.string.reset_setting_title, R.string.reset_setting_confirm, confirm) {
        repository.reset()
    }
    // PartSheet composes nothing until a card has been tapped once. ColorResetDialog is driven by
    // the onExport flag that the sheet raises.
    PartSheet(screen, settings, edit)
    ColorResetDialog(screen)
}

/** A dialog flag of the screen's holders. */
@Suppress("UNCHECKED_CAST")
internal val ValueHolder<*>.flag: MutableState<Boolean> get() = this as MutableState<Boolean>

/** The screen's edit runner as the content rows and part sheets take it: each edit runs against the repository. */
internal fun SettingsScreenContent.editor(): (Any?) -> Any? {
    // onLanguage is typed Function1<*, *>, so it is cast to take and return anything. The wrapper
    // lambda gives callers a (Any?) -> Any? even though the runner itself returns Unit.
    @Suppress("UNCHECKED_CAST")
    val run = onLanguage as (Any?) -> Any?
    return { run(it) }
}

/**
 * The section heading uses the theme's summary colour and subtitle style, with a 28dp side inset,
 * 16dp above and 4dp below.
 */
@Composable
internal fun SectionTitle(text: Int) = Text(
    stringResource(text),
    Modifier.padding(start = 28.dp, end = 28.dp, top = 16.dp, bottom = 4.dp),
    color = MiuixTheme.colorScheme.onSurfaceVariantSummary,
    style = MiuixTheme.textStyles.subtitle,
)
