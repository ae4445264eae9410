/*
 * Handles clicks on a radio row, reading both the haptic feedback and the click handler from State
 * at click time, so the latest ones are used.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** A radio row's click: a haptic tick when it becomes selected, then the row's own click. */
class RadioRowClick(private val onClick: State<*>, private val selected: Boolean, private val haptic: State<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Already-selected rows skip the tick, so only a change of selection vibrates.
        if (!selected) (haptic.value as HapticFeedback).performHapticFeedback(HapticFeedbackType.ToggleOn)
        (onClick.value as () -> Unit)()
    }
}
