/*
 * Adapts Miuix's arrow preference and Compose's scroll helpers for callers that pass composers,
 * modifiers and defaults masks in raw form. a decodes the mask, builds the optional slots and
 * composes through the composer wrapper. L returns a remembered scroll state, and R returns a
 * modifier wrapped as jr0.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import top.yukonga.miuix.kmp.preference.ArrowPreference

/** A shrunk class holding several library functions. */
object gp0 {
    /**
     * Miuix `ArrowPreference(title, summary, startAction, endActions, bottomAction, insideMargin, onClick)`
     * with its defaults mask (bit 5 start action, bit 8 inside margin, bit 9 onClick); end and bottom
     * actions are always left out.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(
        title: String,
        summary: String?,
        startAction: Any?,
        endActions: Any?,
        bottomAction: Any?,
        insideMargin: PaddingValues,
        onClick: (() -> Any?)?,
        composer: Any,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // A set bit means the caller takes the default. For defaults 0x120 (bits 5 and 8), the
        // start action is dropped and the inside margin is left to Miuix, while onClick is kept.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val start = if (given(5) && startAction != null) ComposableBlock.content(startAction) else null
        // The wrapper turns a callback with any result into the Unit-returning click that
        // ArrowPreference takes; a null or defaulted onClick gives no click handler.
        val click = if (given(9) && onClick != null) ({ onClick.invoke(); Unit }) else null
        g70.of(composer).compose {
            // Two calls rather than one, so that a defaulted margin is left out and
            // ArrowPreference applies its own default instead of a value from the caller.
            if (given(8)) {
                ArrowPreference(title, summary = summary, startAction = start, insideMargin = insideMargin, onClick = click)
            } else {
                ArrowPreference(title, summary = summary, startAction = start, onClick = click)
            }
        }
    }

    /** `rememberScrollState()`. */
    @JvmStatic fun L(composer: Any): ScrollState = g70.of(composer).compose { rememberScrollState() }

    /** `Modifier.verticalScroll(state)`. */
    @JvmStatic fun R(modifier: Modifier, state: ScrollState): jr0 = jr0.of(modifier.verticalScroll(state))
}
