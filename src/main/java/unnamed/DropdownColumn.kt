package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import top.yukonga.miuix.kmp.basic.ListPopupColumn

/** Miuix `ListPopupColumn`: the column of a dropdown list's options. */
@Composable
fun DropdownColumn(content: @Composable ColumnScope.() -> Unit) = ListPopupColumn(content)
