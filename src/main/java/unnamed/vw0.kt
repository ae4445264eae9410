/*
 * Stores an offset as one Long made of two float bit patterns and reads x and y back by splitting
 * it. The companion works on packed longs directly.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import kotlin.math.sqrt

/** `Offset` (boxed) under its shrunk name: [a] packs x in its high 32 bits and y in its low 32, as float bits. */
class vw0(@JvmField val a: Long) {
    val x: Float get() = Float.fromBits((a shr 32).toInt())

    val y: Float get() = Float.fromBits((a and 0xffffffffL).toInt())

    override fun equals(other: Any?) = other is vw0 && other.a == a

    override fun hashCode() = a.hashCode()

    /**
     * For example, c(pack(3f, 4f)) is 5f, and d(pack(5f, 7f), pack(2f, 3f)) gives pack(3f, 4f).
     */
    companion object {
        @JvmStatic fun of(offset: Offset) = vw0(pack(offset.x, offset.y))

        // Masking y's bits keeps a negative y from sign-extending over x: -1f has the bits
        // 0xBF800000, which would otherwise widen to 0xFFFFFFFFBF800000.
        @JvmStatic fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        /** `getDistance()` of a packed offset. */
        @JvmStatic fun c(packed: Long): Float = vw0(packed).let { sqrt(it.x * it.x + it.y * it.y) }

        /** `minus`: the packed difference of two packed offsets. */
        @JvmStatic fun d(a: Long, b: Long): Long = vw0(a).let { p -> vw0(b).let { q -> pack(p.x - q.x, p.y - q.y) } }
    }
}
