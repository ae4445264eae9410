/*
 * Serves as two composable lambdas: the body of a switch row and the type position dropdown's
 * restart. Each public constructor fills only the fields its form needs, and invoke picks the
 * ContentControlsKt call by kind.
 */
package unnamed

import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.ui.ContentControlsKt

/**
 * Two lambdas of ContentControlsKt under one name: the body of a switch row (made with the row's
 * title, summary, state and callback) and the type position dropdown's restart (kind 1).
 */
class ToggleContent private constructor(
    private val kind: Int,
    private val callback: (Any?) -> Any?,
    /** The switch's state, or the restart's wifiHasOutside. */
    private val flag: Boolean,
    private val title: Int = 0,
    private val summary: Int? = null,
    private val settings: TrioSettings? = null,
    private val changedFlags: Int = 0,
) : (UiComposer, Int) -> Any? {
    /**
     * The row form uses kind BODY and keeps the switch state in flag.
     */
    constructor(title: Int, summary: Int?, on: Boolean, onCheckedChange: (Any?) -> Any?) :
        this(BODY, onCheckedChange, on, title, summary)

    /**
     * The restart form keeps its byte kind, so 1 selects the type position restart; title stays 0
     * and summary null.
     */
    constructor(settings: TrioSettings, onChange: (Any?) -> Any?, wifiHasOutside: Boolean, changedFlags: Int, kind: Byte) :
        this(kind.toInt(), onChange, wifiHasOutside, settings = settings, changedFlags = changedFlags)

    override fun invoke(composer: UiComposer, changed: Int): Any? = when (kind) {
        BODY -> ContentControlsKt.accessToggleContent(title, summary, flag, callback, composer, changed)
        1 -> ContentControlsKt.accessRestartTypePositionControl(settings, callback, flag, changedFlags, composer, changed)
        else -> Unreachable.fail()
    }

    private companion object {
        /**
         * -1 keeps the row form apart from the restart kind 1.
         */
        const val BODY = -1
    }
}
