/*
 * Draws one PreviewScene from items as a SceneChip, marked selected when it equals selected.
 * Clicking the chip passes the scene to onSelect. The untyped invoke casts its four arguments and
 * forwards them to the typed one, which fills dirty bits and then emits the chip or calls
 * composer.Q.
 */
package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.g70
import unnamed.RememberSlots
import unnamed.UiComposer
import unnamed.ps

class SceneSelectorItemContent(
    private val items: List<PreviewScene>,
    private val selected: PreviewScene,
    private val onSelect: (Any?) -> Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    fun invoke(scope: LazyItemScope, index: Int, composer: UiComposer?, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or (if ((composer as g70).f(scope)) 4 else 2)
        }
        if ((dirty and 48) == 0) {
            dirty = dirty or (if ((composer as g70).d(index)) 32 else 16)
        }
        // dirty and 147 equals 146 only when bits 2, 16 and 128 are set and bit 1 is clear; any
        // other mix makes the second argument true.
        if ((composer as g70).N(dirty and 1, (dirty and 147) != 146)) {
            val scene = items[index]
            composer.V(-1301612199)
            val label = ps.U(scene.labelRes, composer)
            val selectedScene = scene == selected
            // The handler check looks at scene.ordinal, not at the scene object itself.
            val changedHandler = composer.f(onSelect) or composer.d(scene.ordinal)
            val rememberedHandler = composer.K()
            val clickHandler = if (changedHandler || rememberedHandler === RememberSlots.EMPTY) {
                object : () -> Any? {
                    override fun invoke(): Any? {
                        onSelect(scene)
                        return Unit
                    }
                }.also { composer.f0(it) }
            } else {
                rememberedHandler
            }
            SceneChip(
                text = label,
                selected = selectedScene,
                onClick = clickHandler as () -> Unit,
                composer = composer,
                changed = 0,
            )
            composer.p(false)
        } else {
            composer.Q()
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // A null or non-Number second or fourth argument throws before anything is drawn.
        invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as UiComposer?, (p4 as Number).toInt())
        return Unit
    }
}
