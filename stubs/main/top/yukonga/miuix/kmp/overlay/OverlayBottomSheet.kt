// Stand-in for Miuix's OverlayBottomSheet (top.yukonga.miuix.kmp.overlay): a sheet that slides up from
// the bottom of the window over a dimmed background, its title above its content. A tap on the dim
// or Back asks to close it (onDismissRequest); onDismissFinished runs once it has left the screen.
package top.yukonga.miuix.kmp.overlay

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun OverlayBottomSheet(
    show: Boolean,
    modifier: Modifier = Modifier,
    title: String? = null,
    onDismissRequest: (() -> Unit)? = null,
    onDismissFinished: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val state = remember { MutableTransitionState(false) }
    state.targetState = show
    // In the window while shown and while sliding out.
    val open = show || !state.isIdle || state.currentState
    val finished = rememberUpdatedState(onDismissFinished)
    val wasOpen = remember { booleanArrayOf(false) }
    LaunchedEffect(open) {
        if (open) {
            wasOpen[0] = true
        } else if (wasOpen[0]) {
            wasOpen[0] = false
            finished.value?.invoke()
        }
    }
    if (!open) return
    val dismiss = { onDismissRequest?.invoke(); Unit }
    Dialog(dismiss, DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)) {
        // The sheet dims the window itself.
        (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0f)
        Box(Modifier.fillMaxSize()) {
            AnimatedVisibility(state, enter = fadeIn(), exit = fadeOut()) {
                Box(
                    Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f))
                        .clickable(remember { MutableInteractionSource() }, null, onClick = dismiss),
                )
            }
            AnimatedVisibility(
                state,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically { it },
                exit = slideOutVertically { it },
            ) {
                Column(
                    modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
                        .background(MiuixTheme.colorScheme.surface).padding(top = 16.dp),
                ) {
                    if (title != null) {
                        Text(
                            title,
                            Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
                            color = MiuixTheme.colorScheme.onSurface,
                            textAlign = TextAlign.Center,
                            style = MiuixTheme.textStyles.subtitle,
                        )
                    }
                    content()
                }
            }
        }
    }
}
