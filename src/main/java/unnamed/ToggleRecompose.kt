/*
 * Replays one ContentToggle call on recomposition, forwarding its captured state, texts, rules,
 * callback and changed mask, with the runtime's composer and flags, to ContentControlsKt.
 */
package unnamed

import io.github.bralefen.honorduo.ui.ContentControlsKt

/** ContentToggle's restart. */
class ToggleRecompose(
    private val on: Boolean,
    private val title: Int,
    private val summary: Int?,
    private val rules: List<*>,
    private val onCheckedChange: (Any?) -> Any?,
    private val changedFlags: Int,
) : (UiComposer, Int) -> Any? {
    override fun invoke(composer: UiComposer, changed: Int): Any? =
        ContentControlsKt.accessRestartContentToggle(on, title, summary, rules, onCheckedChange, changedFlags, composer, changed)
}
