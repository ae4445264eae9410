package unnamed

/** `Function1` as the content rows take a callback: `invoke(value)`. */
interface ValueCallback : (Any?) -> Unit
