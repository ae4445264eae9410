/*
 * Bundles one dropdown row's arguments so that the row's body can run later as a (composer,
 * changed) content lambda.
 */
package unnamed

import io.github.bralefen.honorduo.ui.ContentControlsKt

/** The body of a dropdown row, with the row's captured arguments. */
class ChoiceContent(
    private val disabled: Set<*>,
    private val options: List<*>,
    private val index: Int,
    private val title: Int,
    private val summary: Int?,
    private val showContextInSub: Boolean,
    private val contextRules: List<*>,
    private val onSelect: (Any?) -> Any?,
) : (UiComposer, Int) -> Any? {
    /**
     * Hands every captured argument, then the composer and change flags, to
     * ContentControlsKt.accessChoiceContent in its parameter order, and returns its result.
     */
    override fun invoke(composer: UiComposer, changed: Int): Any? = ContentControlsKt.accessChoiceContent(
        disabled, options, index, title, summary, showContextInSub, contextRules, onSelect, composer, changed,
    )
}
