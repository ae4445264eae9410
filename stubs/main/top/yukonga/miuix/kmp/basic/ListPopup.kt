// Stand-in for Miuix's list popup pieces (top.yukonga.miuix.kmp.basic): the popup layer a dropdown
// list is shown in, the column of its items, and where the list is placed next to the row it opens from.
package top.yukonga.miuix.kmp.basic

import android.view.ViewGroup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** Where a list sits against its anchor: below it when it fits (else above), at its left or right edge. */
enum class PopupAlign { Left, Right }

/** Places a list of a given size next to its anchor, inside the usable window area. */
interface PopupPositionProvider {
    /** Space kept between the list and the anchor's edges and the window's edges. */
    val margins: PaddingValues

    fun calculatePosition(
        anchorBounds: IntRect,
        windowBounds: IntRect,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        popupMargin: IntRect,
    ): IntOffset
}

object ListPopupDefaults {
    /** A dropdown's list: at the row's end edge, below it when it fits, kept inside the window. */
    object DropdownPositionProvider : PopupPositionProvider {
        override val margins = PaddingValues(horizontal = 0.dp, vertical = 8.dp)

        override fun calculatePosition(
            anchorBounds: IntRect,
            windowBounds: IntRect,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize,
            popupMargin: IntRect,
        ): IntOffset {
            val align = dropdownAlign(layoutDirection)
            val x = if (align == PopupAlign.Right) {
                anchorBounds.right - popupMargin.right - popupContentSize.width
            } else {
                anchorBounds.left + popupMargin.left
            }
            val below = anchorBounds.bottom + popupMargin.top
            val above = anchorBounds.top - popupMargin.bottom - popupContentSize.height
            val y = if (below + popupContentSize.height <= windowBounds.bottom - popupMargin.bottom) below else above
            // Kept inside the window; a list larger than the window is pinned to its top-left.
            return IntOffset(
                x.coerceAtMost(windowBounds.right - popupMargin.right - popupContentSize.width)
                    .coerceAtLeast(windowBounds.left + popupMargin.left),
                y.coerceAtMost(windowBounds.bottom - popupMargin.bottom - popupContentSize.height)
                    .coerceAtLeast(windowBounds.top + popupMargin.top),
            )
        }
    }
}

/** A dropdown's alignment for a layout direction: the end edge of the row (the right one left-to-right). */
fun dropdownAlign(layoutDirection: LayoutDirection): PopupAlign =
    if (layoutDirection == LayoutDirection.Ltr) PopupAlign.Right else PopupAlign.Left

/**
 * The popup layer: while [visible] holds (and while its exit runs), [content] is shown over the
 * whole window, in a layer of its own on top of the window's views, optionally over a dimmed
 * window. The layer takes key focus when [focusable].
 */
@Composable
fun PopupLayout(
    visible: MutableState<Boolean>,
    enterTransition: EnterTransition,
    exitTransition: ExitTransition,
    enableWindowDim: Boolean,
    focusable: Boolean,
    content: @Composable () -> Unit,
) {
    val shown = remember { MutableTransitionState(false) }
    shown.targetState = visible.value
    val body = rememberUpdatedState<@Composable () -> Unit> {
        Box(Modifier.fillMaxSize().then(if (enableWindowDim) Modifier.background(Color.Black.copy(alpha = 0.3f)) else Modifier)) {
            AnimatedVisibility(visibleState = shown, enter = enterTransition, exit = exitTransition) { content() }
        }
    }
    if (!shown.currentState && !shown.targetState) return
    val window = LocalView.current.rootView as ViewGroup
    val parent = rememberCompositionContext()
    val layer = remember(window) {
        ComposeView(window.context).apply {
            setParentCompositionContext(parent)
            setContent { body.value() }
        }
    }
    layer.isFocusable = focusable
    layer.isFocusableInTouchMode = focusable
    DisposableEffect(layer) {
        window.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (focusable) layer.requestFocus()
        onDispose { window.removeView(layer) }
    }
}

/** The column of a list's items, as wide as its widest item and scrolling when taller than its space. */
@Composable
fun ListPopupColumn(content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.width(IntrinsicSize.Max).verticalScroll(rememberScrollState()), content = content)
}
