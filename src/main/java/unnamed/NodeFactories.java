/*
 * Exposes ComposeUiNode's node constructor as a single static field.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

/** {@code ComposeUiNode.Constructor}: makes a layout node (published for inlined code only, so read from Java). */
public final class NodeFactories {
    /**
     * Read once when the class loads. The Function0 is shared, and each call to it makes a new
     * node.
     */
    public static final Function0<ComposeUiNode> CONSTRUCTOR = ComposeUiNode.Companion.getConstructor();

    private NodeFactories() {
    }
}
