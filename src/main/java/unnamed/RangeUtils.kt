package unnamed

/** `coerceIn` (kotlin.ranges) and `enumEntries` (kotlin.enums) under the names the shrunk build gives them. */
object RangeUtils {
    @JvmStatic fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic fun coerceIn(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic fun <E : Enum<E>> enumEntries(values: Array<E>): EnumEntries<E> = a20.of(values)

    @JvmStatic fun <E : Enum<E>> entriesOf(values: Array<E>): EnumEntries<E> = enumEntries(values)
}
