package unnamed

/** `LazyListInterval(key, type, item)`: [count] items made by [item], keyed by [key]. */
class LazyListInterval(@JvmField val key: ((Any?) -> Any?)?, @JvmField val type: (Any?) -> Any?, @JvmField val item: ComposableBlock)
