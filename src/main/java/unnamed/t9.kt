package unnamed

/** `LazyListInterval(key, type, item)` under its shrunk name: [count] items made by [item], keyed by [key]. */
class t9(@JvmField val key: ((Any?) -> Any?)?, @JvmField val type: (Any?) -> Any?, @JvmField val item: ComposableBlock)
