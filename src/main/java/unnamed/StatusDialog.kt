/*
 * Adapts a plain Boolean to the MutableState SuperDialog takes: one remembered state is kept and
 * overwritten with show on each composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import top.yukonga.miuix.kmp.extra.SuperDialog

/** Miuix `SuperDialog(show, title, summary, onDismissRequest, content)`, shown while [show] is true. */
@Composable
fun StatusDialog(
    show: Boolean,
    title: String? = null,
    message: String? = null,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Created once from the first show; later values arrive by the assignment below.
    val shown = remember { mutableStateOf(show) }
    shown.value = show
    SuperDialog(shown, title, message, onDismiss, content)
}
