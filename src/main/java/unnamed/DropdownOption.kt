package unnamed

import androidx.compose.runtime.Composable
import top.yukonga.miuix.kmp.extra.DropdownColors
import top.yukonga.miuix.kmp.extra.DropdownImpl

/** Miuix `DropdownImpl`: option [index] of [optionSize], showing [item]'s label. */
@Composable
fun DropdownOption(
    item: DropdownItem,
    optionSize: Int,
    selected: Boolean,
    index: Int,
    colors: DropdownColors,
    enabled: Boolean,
    compact: Boolean,
    checkAtStart: Boolean,
    onSelectedIndexChange: (Int) -> Unit,
) = DropdownImpl(item.label, optionSize, selected, index, colors, enabled, compact, checkAtStart, onSelectedIndexChange)
