/*
 * Maps each change of the event into an e41 once, at construction.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEvent

/** A `PointerEvent` as the files read it: its [changes], as [e41]s. */
class PointerEventChanges(event: PointerEvent) {
    @JvmField val changes: List<e41> = event.changes.map { e41(it) }
}
