@file:JvmName("PopupAlignKt")

package unnamed

import androidx.compose.ui.unit.LayoutDirection
import top.yukonga.miuix.kmp.basic.PopupAlign
import top.yukonga.miuix.kmp.basic.dropdownAlign

/** The dropdown's popup alignment for [layoutDirection] (Miuix `PopupPositionProvider.Align`, resolved). */
fun resolvePopupAlign(layoutDirection: LayoutDirection): PopupAlign = dropdownAlign(layoutDirection)
