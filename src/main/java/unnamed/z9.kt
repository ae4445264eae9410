/*
 * Gives a spaced arrangement its alignment for each kind. Called as a function, it returns the
 * offset of a zero-size item inside the given size under the row alignment.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

/** The alignment a spaced arrangement ([da]) places its items by, one kind per alignment: 0 is start (top). */
class z9(private val kind: Byte) : (Int, LayoutDirection) -> Int {
    /** The alignment across a row. */
    val horizontal: Alignment.Horizontal
        get() = when (kind.toInt()) {
            0 -> Alignment.Start
            else -> throw IllegalStateException("no alignment of kind $kind")
        }

    /** The alignment down a column. */
    val vertical: Alignment.Vertical
        get() = when (kind.toInt()) {
            0 -> Alignment.Top
            else -> throw IllegalStateException("no alignment of kind $kind")
        }

    /**
     * With Start in left-to-right this is 0. Any kind other than 0 throws from the getter.
     */
    override fun invoke(size: Int, layoutDirection: LayoutDirection): Int = horizontal.align(0, size, layoutDirection)

    /**
     * Instances compare by kind, so any two of kind 0 are interchangeable.
     */
    override fun equals(other: Any?) = other is z9 && other.kind == kind

    override fun hashCode() = kind.toInt()
}
