package unnamed

/** `LazyListInterval(key, type, item)` under its shrunk name: [count] items made by [item], keyed by [key]. */
class t9(@JvmField val key: m60?, @JvmField val type: m60, @JvmField val item: ComposableBlock)
