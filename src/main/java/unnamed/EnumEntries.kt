package unnamed

/** Kotlin's `EnumEntries` (kotlin.enums, a sealed interface there): the immutable list of an enum's entries. */
interface EnumEntries<E : Enum<E>> : List<E>
