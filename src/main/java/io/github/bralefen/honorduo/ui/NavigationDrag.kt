/*
 * Links a remembered navigation drag state to a pointer modifier that feeds horizontal drags into
 * it. rememberNavigationDragState builds the state once per coroutine scope and pill count. It
 * hands the state lambdas that read the latest selection, layout direction, select callback and
 * haptics, then pushes each new selection into it. navigationDragInput handles one gesture per
 * press. It calls press on the first down, move once horizontal travel passes touch slop, finish
 * on release, and cancel in a finally on every exit.
 */
package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.abs

@Composable
fun rememberNavigationDragState(
    selectedIndex: Int,
    pillCount: Int,
    onSelect: (Int) -> Unit,
): NavigationDragState {
    val scope = rememberCoroutineScope()
    // rememberUpdatedState lets the lambdas captured by the remembered state read current values
    // without the state being rebuilt.
    val currentSelectedIndex by rememberUpdatedState(selectedIndex)
    val currentOnSelect by rememberUpdatedState(onSelect)
    val layoutDirection by rememberUpdatedState(LocalLayoutDirection.current)
    val hapticFeedback by rememberUpdatedState(LocalHapticFeedback.current)

    // Keyed only on scope and pillCount, so selectedIndex passed here is just the initial value;
    // later changes arrive through syncSelection.
    val state = remember(scope, pillCount) {
        NavigationDragState(
            scope,
            selectedIndex,
            pillCount,
            { currentSelectedIndex },
            { layoutDirection == LayoutDirection.Rtl },
            { index -> currentOnSelect(index) },
            { hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove) },
        )
    }

    LaunchedEffect(selectedIndex, state) {
        state.syncSelection(selectedIndex)
    }

    return state
}

fun Modifier.navigationDragInput(
    state: NavigationDragState,
): Modifier = pointerInput(state) {
    try {
        awaitEachGesture {
            // requireUnconsumed = false lets the gesture start even if another handler already
            // consumed the down.
            val firstDown = awaitFirstDown(requireUnconsumed = false)
            firstDown.consume()
            state.press(firstDown.position, firstDown.uptimeMillis)
            var dragging = false
            var totalDrag = Offset.Zero
            var position = Offset.Zero
            val activePointerId = object {
                var value = firstDown.id
            }

            try {
                while (true) {
                    val event = awaitPointerEvent()
                    // If the tracked pointer is missing from an event, the gesture ends without
                    // finish; only the finally's cancel runs.
                    val tracked = event.changes.firstOrNull { it.id == activePointerId.value }
                        ?: return@awaitEachGesture
                    position = tracked.position
                    // Someone else consumed the pointer: drop the gesture without finishing it.
                    if (tracked.isConsumed) return@awaitEachGesture

                    if (!tracked.pressed) {
                        tracked.consume()
                        // Hand tracking over to another pointer that is still down, if any.
                        val nextPressed = event.changes.firstOrNull { it.pressed } ?: break
                        activePointerId.value = nextPressed.id
                        totalDrag = Offset.Zero
                        continue
                    }

                    val dragDelta = tracked.position - tracked.previousPosition
                    tracked.consume()

                    // Before dragging, deltas accumulate until they pass touch slop; e.g. slop 8
                    // and deltas (5,1) then (4,2) give (9,3), so x wins and move gets 9.
                    if (!dragging) {
                        totalDrag += dragDelta
                        val threshold = viewConfiguration.touchSlop
                        // A mostly vertical drag past the slop is not a navigation drag.
                        if (abs(totalDrag.y) > threshold && abs(totalDrag.y) > abs(totalDrag.x)) {
                            return@awaitEachGesture
                        }

                        if (abs(totalDrag.x) > threshold) {
                            // The first move passes the whole accumulated x so travel inside the
                            // slop is not lost.
                            state.move(totalDrag.x, size.width.toFloat(), tracked.position, tracked.uptimeMillis)
                            dragging = true
                        }
                        continue
                    }

                    // Once dragging, each event passes only its own x delta.
                    state.move(dragDelta.x, size.width.toFloat(), tracked.position, tracked.uptimeMillis)
                }

                if (dragging) {
                    state.finish()
                } else {
                    // A release without a drag passes the last position's x and the width instead.
                    state.finish(position.x, size.width.toFloat())
                }
            } finally {
                // Runs after every exit, including after finish, so cancel always follows the
                // gesture.
                state.cancel()
            }
        }
    } finally {
        // Covers the pointerInput coroutine being cancelled between gestures.
        state.cancel()
    }
}
