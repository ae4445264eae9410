/*
 * Publishes ComposeUiNode's companion as a Java static field typed Object, so callers must cast
 * it.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** {@code ComposeUiNode.Companion} under its shrunk name (published for inlined code only, so read from Java). */
public final class ho {
    public static final Object c = ComposeUiNode.Companion;

    private ho() {
    }
}
