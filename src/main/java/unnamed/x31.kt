package unnamed

import androidx.compose.ui.input.pointer.PointerEvent

/** `PointerEvent` under its shrunk name: [a] its changes, as [e41]s. */
class x31(event: PointerEvent) {
    @JvmField val a: List<e41> = event.changes.map { e41(it) }
}
