/*
 * Captures views, bounds state, a callback and glyph state, then forwards them with the incoming
 * argument cast to vw0 to one of two pointer handlers on DrawingGlyphPointerInput.Companion.
 */
package io.github.bralefen.honorduo.ui;

import kotlin.jvm.functions.Function1;
import unnamed.StateHolder;
import unnamed.vw0;

public final class PreviewGlyphAction implements Function1 {

    /** Selects which handler this lambda calls. */
    public final byte kind;
    public final TrioPreviewView[] views;
    public final StateHolder bounds;
    public final Function1 callback;
    public final StateHolder glyphState;

    public PreviewGlyphAction(TrioPreviewView[] views, StateHolder bounds, Function1 callback, StateHolder glyphState, byte kind) {
        this.kind = kind;
        this.views = views;
        this.bounds = bounds;
        this.callback = callback;
        this.glyphState = glyphState;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kind 0 goes to the primary handler and any other kind to the secondary one; both paths
        // return null, so callers never get a result value.
        switch (kind) {
            case 0:
                DrawingGlyphPointerInput.Companion.onGlyphPointerPrimary(views, bounds, callback, glyphState, (vw0) arg);
                return null;
            default:
                DrawingGlyphPointerInput.Companion.onGlyphPointerSecondary(views, bounds, callback, glyphState, (vw0) arg);
                return null;
        }
    }
}
