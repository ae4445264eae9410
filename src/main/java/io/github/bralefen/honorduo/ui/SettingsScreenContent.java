/*
 * Captures every input of the settings screen so that a composer can call it later as a
 * two-argument function. invoke unpacks the composer and the integer flags, appends them after all
 * nineteen captured values in constructor order, and passes the lot to
 * SettingsScreenKt.settingsScreen, returning its result. Nothing is computed or checked here: the
 * fields are stored as given and never reassigned.
 */
package io.github.bralefen.honorduo.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.MessageHost;
import unnamed.MessageHostImpl;
import unnamed.Palette;
import unnamed.ScrollPosition;
import unnamed.SettingsState;
import unnamed.UiComposer;
import unnamed.ValueHolder;

public final class SettingsScreenContent implements Function2 {

    public final SettingsTab tab;
    public final boolean enabled;
    public final SettingsState settingsState;
    public final Palette colors;
    public final ValueHolder onNavigate;
    public final ScrollPosition scrollState;
    public final long timestamp;
    public final SettingsRepository repository;
    public final RestartController restartController;
    public final ValueHolder onRestart;
    public final UpdateController updateController;
    public final ValueHolder onCheckUpdate;
    /**
     * Held as the MessageHost type, although the constructor accepts only a MessageHostImpl.
     */
    public final MessageHost snackbarHost;
    public final Function1 onLanguage;
    public final ValueHolder onThemeChange;
    public final ValueHolder onAbout;
    public final ValueHolder onExport;
    public final ValueHolder onImport;
    public final ValueHolder onReset;

    public SettingsScreenContent(SettingsTab tab, boolean enabled, SettingsState settingsState, Palette colors, ValueHolder onNavigate, ScrollPosition scrollState, long timestamp, SettingsRepository repository, RestartController restartController, ValueHolder onRestart, UpdateController updateController, ValueHolder onCheckUpdate, MessageHostImpl snackbarHost, Function1 onLanguage, ValueHolder onThemeChange, ValueHolder onAbout, ValueHolder onExport, ValueHolder onImport, ValueHolder onReset) {
        this.tab = tab;
        this.enabled = enabled;
        this.settingsState = settingsState;
        this.colors = colors;
        this.onNavigate = onNavigate;
        this.scrollState = scrollState;
        this.timestamp = timestamp;
        this.repository = repository;
        this.restartController = restartController;
        this.onRestart = onRestart;
        this.updateController = updateController;
        this.onCheckUpdate = onCheckUpdate;
        this.snackbarHost = snackbarHost;
        this.onLanguage = onLanguage;
        this.onThemeChange = onThemeChange;
        this.onAbout = onAbout;
        this.onExport = onExport;
        this.onImport = onImport;
        this.onReset = onReset;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        UiComposer composer = (UiComposer) arg1;
        // arg2 must be a boxed Integer; null or another type fails here, before the screen is
        // called.
        int changed = ((Integer) arg2).intValue();
        // The argument order must match settingsScreen's parameter list exactly. Several
        // neighbouring arguments share the ValueHolder type, so swapping two of them would still
        // compile but would wire the wrong handler.
        return SettingsScreenKt.settingsScreen(tab, enabled, settingsState, colors, onNavigate, scrollState, timestamp, repository, restartController, onRestart, updateController, onCheckUpdate, snackbarHost, onLanguage, onThemeChange, onAbout, onExport, onImport, onReset, composer, changed);
    }
}
