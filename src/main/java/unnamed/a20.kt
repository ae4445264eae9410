package unnamed

/** `kotlin.enums.EnumEntries` under its shrunk name ([EnumEntries]). */
interface a20<E : Enum<E>> : EnumEntries<E> {
    companion object {
        @JvmStatic
        fun <E : Enum<E>> of(values: Array<E>): a20<E> = Entries(values.toList())
    }
}

private class Entries<E : Enum<E>>(entries: List<E>) : a20<E>, List<E> by entries
