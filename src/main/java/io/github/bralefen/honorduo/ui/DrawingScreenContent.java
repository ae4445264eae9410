/*
 * Bundles the arguments of one of two drawing-screen composables into a two-argument function, so
 * it can be invoked later with a composer and an integer flag value; kind picks which one runs.
 */
package io.github.bralefen.honorduo.ui;

import io.github.bralefen.honorduo.model.TrioAppearance;

import kotlin.jvm.functions.Function2;
import unnamed.UiComposer;

public final class DrawingScreenContent implements Function2 {

    /** Selects which composable this lambda calls. */
    public final byte kind;
    public final ZoneSelection selection;
    public final TrioAppearance appearance;
    public final PreviewScene scene;
    public final int rowIndex;
    public final int columnIndex;

    public DrawingScreenContent(ZoneSelection selection, TrioAppearance appearance, PreviewScene scene, int rowIndex, int columnIndex, byte kind) {
        this.kind = kind;
        this.selection = selection;
        this.appearance = appearance;
        this.scene = scene;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        UiComposer composer = (UiComposer) arg1;
        // The second argument must be a boxed Integer; null fails on unboxing and any other type
        // fails on the cast.
        int changed = ((Integer) arg2).intValue();
        // Only kind 0 calls placementFeedback; every other value, not just 1, falls through to
        // placementFeedbackContent.
        switch (kind) {
            case 0:
                return DrawingScreenKt.placementFeedback(selection, appearance, scene, rowIndex, columnIndex, composer, changed);
            default:
                return DrawingScreenKt.placementFeedbackContent(selection, appearance, scene, rowIndex, columnIndex, composer, changed);
        }
    }
}
