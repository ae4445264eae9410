/*
 * The restart lambda of a content gate: it runs the hidden or the shown restart function again
 * with the captured list, content and flags.
 */
package unnamed

import io.github.bralefen.honorduo.ui.ContentControlsKt

/** ContentGate's restart: run again after hiding its content (0) or after showing it (1). */
class GateRecompose(
    private val list: List<*>,
    private val content: ContentSlot,
    private val changedFlags: Int,
    private val kind: Byte,
) : (UiComposer, Int) -> Any? {
    /**
     * The new composer and change flags are appended after the captured values. Any kind other
     * than 0 or 1 goes to Unreachable.fail.
     */
    override fun invoke(composer: UiComposer, changed: Int): Any? = when (kind.toInt()) {
        0 -> ContentControlsKt.accessRestartContentGateHidden(list, content, changedFlags, composer, changed)
        1 -> ContentControlsKt.accessRestartContentGate(list, content, changedFlags, composer, changed)
        else -> Unreachable.fail()
    }
}
