/*
 * Gives a dropdown list the Miuix PopupLayout by passing every argument on unchanged.
 */
package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Miuix's popup layer, which a dropdown list is shown in. */
object DropdownPopupHost {
    /**
     * visible is passed as the MutableState itself, not its current value, so PopupLayout sees
     * later changes to it.
     */
    @Composable
    fun PopupLayout(
        visible: MutableState<Boolean>,
        enterTransition: EnterTransition,
        exitTransition: ExitTransition,
        enableWindowDim: Boolean,
        focusable: Boolean,
        content: @Composable () -> Unit,
    ) = top.yukonga.miuix.kmp.basic.PopupLayout(visible, enterTransition, exitTransition, enableWindowDim, focusable, content)
}
