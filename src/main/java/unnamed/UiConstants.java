/*
 * Reads Alignment.TopStart and four ComposeUiNode setters once, when the class loads, and keeps
 * them in static fields for code that builds layout nodes by hand.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

/**
 * {@code Alignment.TopStart} and the {@code ComposeUiNode} setters a layout node is updated with
 * (published for inlined code only, so read from Java).
 */
public final class UiConstants {
    public static final Alignment topStart = Alignment.Companion.getTopStart();
    /**
     * Typed as raw Function2, so callers cast them before applying them to a node.
     */
    public static final Function2<?, ?, ?> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<?, ?, ?> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<?, ?, ?> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2<?, ?, ?> setModifier = ComposeUiNode.Companion.getSetModifier();

    private UiConstants() {
    }
}
