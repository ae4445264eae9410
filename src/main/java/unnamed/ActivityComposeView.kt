/*
 * A compose host view whose content is set as any value that ComposableBlock.content turns into a
 * composable. The content sits in snapshot state, so replacing it recomposes the existing
 * composition.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

/**
 * `androidx.compose.ui.platform.ComposeView` (final there, so built the way it is on
 * `AbstractComposeView`): shows the content set by [setContent], a file's lambda or [ComposableBlock].
 */
class ActivityComposeView(context: Context) : AbstractComposeView(context) {
    private val content = mutableStateOf<(@Composable () -> Unit)?>(null)

    /**
     * False until content is set, so attaching an empty view creates no composition.
     */
    override var shouldCreateCompositionOnAttachedToWindow: Boolean = false
        private set

    @Composable
    override fun Content() {
        content.value?.invoke()
    }

    override fun getAccessibilityClassName(): CharSequence = javaClass.name

    fun setContent(content: Any) {
        shouldCreateCompositionOnAttachedToWindow = true
        this.content.value = ComposableBlock.content(content)
        // If the view is already attached, the composition is created now; otherwise it is created
        // when the view attaches.
        if (isAttachedToWindow) createComposition()
    }
}
