/*
 * Adapts a weight modifier to jr0 by holding a LayoutWeightElement and forwarding every Modifier
 * fold and query to it, so it behaves in a chain just as that element does.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * {@code LayoutWeightElement}, what {@code RowScope/ColumnScope.weight(weight, fill)} makes, under its
 * shrunk name (internal to Kotlin callers, so made from Java).
 */
public final class vi0 implements jr0 {
    private final Modifier element;

    /**
     * The parameters come fill first and weight second, the reverse of the element's constructor;
     * for example, vi0(true, 2f) makes LayoutWeightElement(2f, true).
     */
    public vi0(boolean fill, float weight) {
        element = new LayoutWeightElement(weight, fill);
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Modifier.Element, ? extends R> operation) {
        return element.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Modifier.Element, ? super R, ? extends R> operation) {
        return element.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Modifier.Element, Boolean> predicate) {
        return element.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Modifier.Element, Boolean> predicate) {
        return element.all(predicate);
    }

    /**
     * Two instances are equal when their elements are equal, and hashCode follows the element to
     * match.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof vi0 && ((vi0) other).element.equals(element);
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }
}
