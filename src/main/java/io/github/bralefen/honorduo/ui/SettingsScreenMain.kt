/*
 * Assembles the app's single screen. It collects the repository's settings and remembers the
 * controllers, the message host, the edit runner and the ValueHolders that pages use to open
 * dialogs and sheets. On each composition these are packed into one SettingsScreenContent for the
 * selected tab, and that object is composed under PAGE_KEY. The page layer also feeds the backdrop
 * that the bottom bar draws from. The bar reads nav_style and nav_labels and changes the selected
 * index, and a snackbar host sits above it.
 */
@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import top.yukonga.miuix.kmp.theme.MiuixTheme
import unnamed.ComposableLambdas
import unnamed.MessageHost
import unnamed.MessageHostImpl
import unnamed.Palette
import unnamed.ScrollPosition
import unnamed.SettingsState
import unnamed.UiComposer
import unnamed.UiComposerImpl
import unnamed.ValueHolder
import unnamed.g70

/**
 * The app's one screen: the selected tab's page over a bottom bar that switches tabs by tap or by
 * drag; the bar's look follows the `nav_style` and `nav_labels` settings.
 *
 * The page is [SettingsScreenContent] (run through [settingsScreen]) with the values held here.
 * Its holders, by field: `onNavigate` the part whose settings sheet is open (null: none),
 * `onRestart` the restart-SystemUI dialog, `onCheckUpdate` the update dialog, `onThemeChange` the
 * Layout preview's theme, `onAbout` the role colour being picked (null: none), `onExport` the
 * colour-reset dialog, `onReset` the reset-all dialog, `onImport` free; `onLanguage` runs an edit
 * (a `(SettingsRepository) -> Unit`) against the repository; `timestamp` is the packed page
 * background colour.
 */
@Composable
fun SettingsScreen(repository: SettingsRepository) {
    val context = LocalContext.current
    // Collected as State, so every repository write recomposes the screen. The same State object
    // is passed on to the pages through SettingsState.
    val settingsFlow = repository.settings.collectAsState()
    val settings = settingsFlow.value
    @Suppress("UNCHECKED_CAST")
    val tabs = SettingsTab.getEntries() as List<SettingsTab>
    // rememberSaveable keeps the chosen tab across configuration changes and recreation; 0 is the
    // first entry in enum order.
    var selected by rememberSaveable { mutableIntStateOf(0) }
    // Uses the theme colours as they are when they are already a Palette, and otherwise wraps them
    // in one.
    val colors = MiuixTheme.colorScheme.let { it as? Palette ?: Palette(it) }

    // Keyed on the State object rather than its value, so ordinary setting changes keep the same
    // SettingsState.
    val settingsState = remember(settingsFlow) { SettingsState(settingsFlow) }
    val restartController = remember { RestartController() }
    val updateController = remember(context) { UpdateController(context) }
    val messages = remember { MessageHostImpl(SnackbarHostState()) }
    // Keyed on repository, so a new repository gets a new runner. Through remember(onLanguage) in
    // SettingsPage, it also gets a new edit function.
    val edits = remember(repository) { EditRunner(repository) }
    // The holders are remembered but not saved, so an open sheet or dialog is not restored after
    // the activity is recreated.
    val openPart = remember { ValueHolder<Any?>(null) }
    val restartDialog = remember { ValueHolder(false) }
    val updateDialog = remember { ValueHolder(false) }
    val previewTheme = remember { ValueHolder<Any?>(null) }
    val pickedColor = remember { ValueHolder<Any?>(null) }
    val colorResetDialog = remember { ValueHolder(false) }
    val spare = remember { ValueHolder<Any?>(null) }
    val resetDialog = remember { ValueHolder(false) }
    // One list state per tab, so each tab keeps its own scroll position. The remember calls line
    // up only because the number of tabs never changes between compositions.
    val scrollPositions = tabs.map { ScrollPosition(rememberLazyListState()) }
    val backdrop = rememberLayerBackdrop()

    Box(Modifier.fillMaxSize()) {
        // Only this page layer is recorded into the backdrop, so the navigation bar, which sits
        // outside it, can draw from the page without capturing itself.
        Box(Modifier.fillMaxSize().layerBackdrop(backdrop).background(colors.background)) {
            // Rebuilt on every composition. enabled is the master switch, and the background
            // colour goes in as its raw packed value in the timestamp slot.
            val page = SettingsScreenContent(
                tabs[selected], settings.enabled, settingsState, colors, openPart, scrollPositions[selected],
                colors.background.value.toLong(), repository, restartController, restartDialog, updateController,
                updateDialog, messages, edits, previewTheme, pickedColor, colorResetDialog, spare, resetDialog,
            )
            ComposableLambdas.remember(PAGE_KEY, page, g70.of(currentComposer)).content()
        }
        SettingsNavigationBar(
            tabs = tabs,
            selectedIndex = selected,
            navStyle = settings.navStyle,
            navLabels = settings.navLabels,
            backdrop = backdrop,
            onSelect = { selected = it },
            modifier = Modifier.align(Alignment.BottomCenter),
        )
        // The 96dp bottom padding keeps snackbars above the bottom bar, matching the 96dp that
        // page lists add to their bottom content padding.
        SnackbarHost(messages.snackbar, Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 96.dp))
    }
}

private const val PAGE_KEY = 0x5e77_1a6e

/** [SettingsScreen] as explicit-composer code calls it. */
fun SettingsScreen(repository: SettingsRepository, composer: UiComposer, changed: Int) =
    g70.of(composer).compose { SettingsScreen(repository) }

/**
 * The page of [tab], as [SettingsScreenContent] calls it. Each page gets the same values again as
 * one [SettingsScreenContent]. It returns [Unit] as a value (type [Any], not a void [Unit] function),
 * because the Java `invoke` returns the call.
 */
internal fun settingsScreen(
    tab: SettingsTab,
    enabled: Boolean,
    settingsState: SettingsState,
    colors: Palette,
    onNavigate: ValueHolder<*>,
    scrollState: ScrollPosition,
    timestamp: Long,
    repository: SettingsRepository,
    restartController: RestartController,
    onRestart: ValueHolder<*>,
    updateController: UpdateController,
    onCheckUpdate: ValueHolder<*>,
    snackbarHost: MessageHost,
    onLanguage: Function1<*, *>,
    onThemeChange: ValueHolder<*>,
    onAbout: ValueHolder<*>,
    onExport: ValueHolder<*>,
    onImport: ValueHolder<*>,
    onReset: ValueHolder<*>,
    composer: UiComposer,
    changed: Int,
): Any {
    // Repacks the parameters into one object for the page. snackbarHost must be a MessageHostImpl,
    // or this cast throws.
    val screen = SettingsScreenContent(
        tab, enabled, settingsState, colors, onNavigate, scrollState, timestamp, repository, restartController,
        onRestart, updateController, onCheckUpdate, snackbarHost as MessageHostImpl, onLanguage, onThemeChange, onAbout,
        onExport, onImport, onReset,
    )
    (composer as UiComposerImpl).compose {
        // Each tab maps to exactly one page composable; a new SettingsTab needs its own branch
        // here.
        when (tab) {
            SettingsTab.Layout -> LayoutPage(screen)
            SettingsTab.Settings -> SettingsPage(screen)
            SettingsTab.About -> AboutPage(screen)
        }
    }
    return Unit
}

/** A page: its scrolling list, starting with the tab's title, clear of the system bars and the bottom bar. */
@Composable
internal fun SettingsPageList(screen: SettingsScreenContent, content: LazyListScope.() -> Unit) {
    // System bar insets plus 8dp at the top and 96dp at the bottom, so the last item can scroll
    // clear of the bottom bar.
    val bars = WindowInsets.systemBars.asPaddingValues()
    val title = stringResource(screen.tab.labelRes)
    LazyColumn(
        state = screen.scrollState.state,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = bars.calculateTopPadding() + 8.dp, bottom = bars.calculateBottomPadding() + 96.dp),
    ) {
        // The title is the first list item, so it scrolls away with the content instead of staying
        // pinned.
        item(key = "title") {
            Text(
                title,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                color = MiuixTheme.colorScheme.onBackground,
                style = MiuixTheme.textStyles.title,
            )
        }
        // Page items follow the title in the same LazyListScope, so their keys must differ from
        // "title".
        content()
    }
}

/** Runs a settings edit, a `(SettingsRepository) -> Unit`, against the repository. */
private class EditRunner(private val repository: SettingsRepository) : (Any?) -> Unit {
    /**
     * The edit must be a one-argument function. The cast does not check its parameter type, and
     * the edit's result is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(edit: Any?) {
        (edit as (SettingsRepository) -> Any?)(repository)
    }
}
