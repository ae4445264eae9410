// Stand-in for Miuix's SuperDialog (top.yukonga.miuix.kmp.extra): a dialog window with a title, an
// optional summary and content, shown while [show] holds true; outside taps and back call onDismissRequest.
package top.yukonga.miuix.kmp.extra

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun SuperDialog(
    show: MutableState<Boolean>,
    title: String? = null,
    summary: String? = null,
    onDismissRequest: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Returns at once when hidden, so the dialog appears and disappears with no animation, unlike
    // Miuix's SuperDialog, which animates in and out.
    if (!show.value) return
    Dialog(onDismissRequest = { onDismissRequest?.invoke() }) {
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp)).background(MiuixTheme.colorScheme.surface).padding(24.dp),
        ) {
            if (title != null) {
                Text(title, color = MiuixTheme.colorScheme.onSurface, style = MiuixTheme.textStyles.title.copy(fontSize = 20.sp))
            }
            if (summary != null) {
                Text(
                    summary,
                    Modifier.padding(top = 8.dp, bottom = 16.dp),
                    color = MiuixTheme.colorScheme.onSurfaceVariantSummary,
                    style = MiuixTheme.textStyles.body2,
                )
            }
            content()
        }
    }
}
