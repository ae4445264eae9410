/*
 * Implemented by MessageHostImpl around a given SnackbarHostState.
 */
package unnamed

import androidx.compose.material3.SnackbarHostState

/** `SnackbarHostState`: where the screen shows short messages. */
interface MessageHost {
    val snackbar: SnackbarHostState
}
