/*
 * One arrangement that serves both rows and columns: it puts a fixed number of dp between
 * neighbouring children and places any leftover room by the given alignment.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** `Arrangement.spacedBy(space.dp, alignment)` (`SpacedAligned`) under its shrunk name, for rows and columns. */
class da(private val space: Float, private val alignment: z9) : Arrangement.HorizontalOrVertical {
    /**
     * Both delegates are built once at construction; with space 8f, each puts 8.dp between
     * neighbours.
     */
    private val row = Arrangement.spacedBy(space.dp, alignment.horizontal)
    private val column = Arrangement.spacedBy(space.dp, alignment.vertical)

    override val spacing get() = space.dp

    /**
     * Row arrangement; the layout direction is passed on, so the delegate mirrors the order in
     * right-to-left layouts.
     */
    override fun Density.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) =
        with(row) { arrange(totalSize, sizes, layoutDirection, outPositions) }

    /**
     * Column arrangement, which takes no layout direction.
     */
    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) =
        with(column) { arrange(totalSize, sizes, outPositions) }

    /**
     * Equality by space and alignment lets two instances built from the same values stand for each
     * other wherever arrangements are compared; hashCode uses the same two values.
     */
    override fun equals(other: Any?) = other is da && other.space == space && other.alignment == alignment

    override fun hashCode() = space.hashCode() * 31 + alignment.hashCode()
}
