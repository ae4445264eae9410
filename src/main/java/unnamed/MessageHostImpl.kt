package unnamed

import androidx.compose.material3.SnackbarHostState

/** [MessageHost] over a real `SnackbarHostState`. */
class MessageHostImpl(override val snackbar: SnackbarHostState) : MessageHost
