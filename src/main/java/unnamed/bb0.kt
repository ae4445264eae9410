package unnamed

/** `IndexedValue` under its shrunk name: [a] is the index, [b] the value. */
class bb0(@JvmField val a: Int, @JvmField val b: Any?) {
    override fun equals(other: Any?) = other is bb0 && other.a == a && other.b == b

    override fun hashCode() = a * 31 + b.hashCode()
}
