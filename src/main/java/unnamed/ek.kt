package unnamed

/** A boxed `Color`: [a] is its packed value (`Color.value`). */
class ek(@JvmField val a: Long)
