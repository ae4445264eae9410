/*
 * A static holder that cannot be instantiated. Its one method passes changed flags to the
 * runtime's flag update and returns the result unchanged.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** The runtime's {@code updateChangedFlags} (internal to Kotlin callers, so called from Java). */
public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
