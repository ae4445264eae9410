package unnamed

import androidx.compose.ui.Alignment

/** `Alignment.Horizontal` under its shrunk name ([m2.r] is `Alignment.Start`). */
class pc(private val alignment: Alignment.Horizontal) : Alignment.Horizontal by alignment {
    override fun equals(other: Any?) = other is pc && other.alignment == alignment

    override fun hashCode() = alignment.hashCode()
}
