package unnamed

/** A row's text colours, packed: [a] title, [b] selected title, [c] summary, [d] selected summary. */
class u61(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long)
