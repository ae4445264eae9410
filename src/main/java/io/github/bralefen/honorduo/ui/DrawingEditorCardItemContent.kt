/*
 * Draws one entry of an indexed list as a SceneChip. Clicking the chip passes that entry's index
 * to setEditorCardSelection. The untyped four-argument invoke casts its arguments and forwards
 * them to the typed one. That method fills change bits in dirty, then either emits the chip
 * between composer.V and composer.p or calls composer.Q.
 */
package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.g70
import unnamed.RememberSlots
import unnamed.UiComposer
import unnamed.ps
import unnamed.ss0

class DrawingEditorCardItemContent(
    private val items: List<IndexedValue<*>>,
    private val previewThemeDelegate: ss0,
) : (Any?, Any?, Any?, Any?) -> Any? {
    fun invoke(scope: LazyItemScope, index: Int, composer: UiComposer?, changed: Int) {
        var dirty = changed
        // Bits 2 and 4 are added only when neither came in through changed; which one is set
        // depends on composer.f(scope).
        if ((dirty and 6) == 0) {
            dirty = dirty or (if ((composer as g70).f(scope)) 4 else 2)
        }
        if ((dirty and 48) == 0) {
            dirty = dirty or (if ((composer as g70).d(index)) 32 else 16)
        }
        // With changed 0 and both checks false, dirty is 18. Since 18 and 147 is 18, not 146, the
        // second argument is true.
        if ((composer as g70).N(dirty and 1, (dirty and 147) != 146)) {
            val entry = items[index]
            composer.V(-1307231007)
            val label = ps.U((entry.value as Number).toInt(), composer)
            // This is reference equality, so only the very same entry.index object counts as selected.
            val selected = editorCardSelection(previewThemeDelegate) === entry.index
            val changedHandler = composer.f(previewThemeDelegate) or composer.h(entry)
            val rememberedHandler = composer.K()
            // A new handler is built and passed to composer.f0 when either check flagged a change
            // or the slot holds RememberSlots.EMPTY. Otherwise the value from composer.K() is
            // reused.
            val clickHandler = if (changedHandler || rememberedHandler === RememberSlots.EMPTY) {
                object : () -> Any? {
                    override fun invoke(): Any? {
                        setEditorCardSelection(previewThemeDelegate, entry.index)
                        return Unit
                    }
                }.also {
                    composer.f0(it)
                }
            } else {
                rememberedHandler
            }
            SceneChip(
                text = label,
                selected = selected,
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
        invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as UiComposer?, (p4 as Number).toInt())
        return Unit
    }
}
