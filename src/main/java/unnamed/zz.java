/*
 * Holds the two default scrim colours, read once when the class loads, plus a settable static c
 * that starts as null.
 */
package unnamed;

import androidx.activity.EdgeToEdge;

/**
 * {@code EdgeToEdge.kt}'s statics: the default navigation bar scrims (internal to Kotlin callers,
 * so read from Java) and the cached {@link c00} implementation.
 */
public final class zz {
    public static final int a = EdgeToEdge.getDefaultLightScrim();
    public static final int b = EdgeToEdge.getDefaultDarkScrim();
    public static c00 c;

    private zz() {
    }
}
