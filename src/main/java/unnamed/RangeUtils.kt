package unnamed

/** `enumEntries` (kotlin.enums) under the names the shrunk build gives it. */
object RangeUtils {
    @JvmStatic fun <E : Enum<E>> enumEntries(values: Array<E>): EnumEntries<E> = a20.of(values)

    @JvmStatic fun <E : Enum<E>> entriesOf(values: Array<E>): EnumEntries<E> = enumEntries(values)
}
