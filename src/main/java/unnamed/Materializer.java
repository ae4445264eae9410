/*
 * Resolves a modifier's composed elements against the current composer.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/**
 * {@code materializeModifier(composer, modifier)}: resolves composed modifiers against the
 * composer (published for inlined code only, so called from Java).
 */
public final class Materializer {
    private Materializer() {
    }

    public static jr0 materialize(Object composer, Modifier modifier) {
        // materializeModifier runs inside the lambda given to g70.of(composer).onReal, with the
        // value that lambda receives as its composer. The result goes through jr0.of.
        return g70.of(composer).onReal(real -> jr0.of(ComposedModifierKt.materializeModifier(real, modifier)));
    }
}
