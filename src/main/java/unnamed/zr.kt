package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import top.yukonga.miuix.kmp.theme.MiuixTheme

/** A shrunk class holding several library functions. */
object zr {
    /** `MiuixTheme(controller, textStyles, content)`; a null [textStyles] is the default. */
    @JvmStatic
    fun d(controller: wp1, textStyles: pp1?, content: Any, composer: Any, changed: Int) {
        val body = ComposableBlock.content(content)
        g70.of(composer).compose { MiuixTheme(controller, textStyles ?: pp1.defaults(), body) }
    }

    /** `detectTapGestures(onTap)` in a pointer-input block. */
    @JvmStatic
    suspend fun k(scope: PointerInputScope, onTap: (Offset) -> Unit) = scope.detectTapGestures(onTap = onTap)
}
