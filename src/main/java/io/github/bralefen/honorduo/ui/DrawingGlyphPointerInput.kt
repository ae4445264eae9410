/*
 * Turns pointer input on the preview into actions held in StateHolder fields. invoke hands eo1.d
 * two PreviewGlyphAction instances, one built with currentEdit and flag 0 and one with currentPick
 * and flag 1, plus a press lambda. Each path first asks holder[0] whether the packed offset lies
 * on the battery ring. A hit routes away from zones; otherwise zoneAt picks a TrioZones.Zone.
 * Holder values are read at the moment of use, so an action replaced in a holder takes effect on
 * the next event.
 */
package io.github.bralefen.honorduo.ui

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import io.github.bralefen.honorduo.render.TrioZones

import unnamed.eo1
import androidx.compose.ui.input.pointer.PointerInputScope
import unnamed.vw0
import unnamed.StateHolder

internal class DrawingGlyphPointerInput(
    private val holder: Array<TrioPreviewView?>,
    private val currentBattery: StateHolder,
    private val zoneAt: (Any?) -> Any?,
    private val currentEdit: StateHolder,
    private val currentPress: StateHolder,
    private val currentPick: StateHolder,
) : PointerInputEventHandler {
    override suspend operator fun PointerInputScope.invoke() {
        eo1.d(
            this,
            PreviewGlyphAction(
                holder,
                currentBattery,
                zoneAt,
                currentEdit,
                0
            ),
            { scope, offset ->
                currentPress.value.let { action ->
                    action as (Any?) -> Any?
                    val view = holder[0]
                    // The upper 32 bits of offset.a hold the first float and the lower 32 bits the
                    // second; 0x3F80000040000000 gives 1.0f and 2.0f. On the battery ring the
                    // press action receives null instead of a zone.
                    action(
                        if (view != null && view.isBatteryRingAt(
                                Float.fromBits((offset.a shr 32).toInt()),
                                Float.fromBits((offset.a and 0xffffffffL).toInt())
                            )
                        ) null else zoneAt(vw0(offset.a)) as TrioZones.Zone?
                    )
                }
                scope.X()
                // currentPress is read again after scope.X() returns, and whatever action it holds
                // then receives null.
                currentPress.value.let { action ->
                    action as (Any?) -> Any?
                    action(null)
                }
            },
            PreviewGlyphAction(
                holder,
                currentBattery,
                zoneAt,
                currentPick,
                1
            ),
            1,
        )
    }

    companion object {
        fun onGlyphPointerPrimary(
            views: Array<TrioPreviewView?>,
            battery: StateHolder,
            zoneAt: (Any?) -> Any?,
            edit: StateHolder,
            offset: vw0,
        ) {
            // Only forwards; the press logic lives in handlePrimaryPress.
            Companion.handlePrimaryPress(views, battery, zoneAt, edit, offset)
        }

        fun onGlyphPointerSecondary(
            views: Array<TrioPreviewView?>,
            battery: StateHolder,
            zoneAt: (Any?) -> Any?,
            edit: StateHolder,
            offset: vw0,
        ) {
            Companion.handleSecondaryPress(views, battery, zoneAt, edit, offset)
        }

        /**
         * The battery ring wins over zones. A null holder[0] skips the ring test, and a null zone
         * leaves edit untouched.
         */
        private fun handlePrimaryPress(
            views: Array<TrioPreviewView?>,
            battery: StateHolder,
            zoneAt: (Any?) -> Any?,
            edit: StateHolder,
            offset: vw0,
        ) {
            val view = views[0]
            if (view != null && view.isBatteryRingAt(
                    Float.fromBits((offset.a shr 32).toInt()),
                    Float.fromBits((offset.a and 0xffffffffL).toInt())
                )
            ) {
                // battery.value must hold a `() -> Any?`; any other type throws.
                battery.value.let { action ->
                    action as () -> Any?
                    action()
                }
            } else {
                // Here offset is passed to zoneAt as the vw0 itself, whereas the press lambda
                // wraps offset.a in a new vw0.
                val zone = zoneAt(offset) as TrioZones.Zone?
                if (zone != null) {
                    edit.value.let { action ->
                        action as (Any?) -> Any?
                        action(zone)
                    }
                }
            }
        }

        /**
         * Follows the same steps as handlePrimaryPress, using the holders its caller passes.
         */
        private fun handleSecondaryPress(
            views: Array<TrioPreviewView?>,
            battery: StateHolder,
            zoneAt: (Any?) -> Any?,
            edit: StateHolder,
            offset: vw0,
        ) {
            val view = views[0]
            if (view != null && view.isBatteryRingAt(
                    Float.fromBits((offset.a shr 32).toInt()),
                    Float.fromBits((offset.a and 0xffffffffL).toInt())
                )
            ) {
                battery.value.let { action ->
                    action as () -> Any?
                    action()
                }
            } else {
                val zone = zoneAt(offset) as TrioZones.Zone?
                if (zone != null) {
                    edit.value.let { action ->
                        action as (Any?) -> Any?
                        action(zone)
                    }
                }
            }
        }
    }
}
