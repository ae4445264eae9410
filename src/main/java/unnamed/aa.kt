package unnamed

import androidx.compose.foundation.layout.Arrangement

/** `Arrangement.Vertical` under its shrunk name ([ge0.g] is `Arrangement.Top`). */
class aa(private val arrangement: Arrangement.Vertical) : Arrangement.Vertical by arrangement {
    override fun equals(other: Any?) = other is aa && other.arrangement == arrangement

    override fun hashCode() = arrangement.hashCode()
}
