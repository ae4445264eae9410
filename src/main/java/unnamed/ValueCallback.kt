package unnamed

/** `Function1` as the content rows take a callback: `invoke(value)`; [m60] is the same under its shrunk name. */
interface ValueCallback : (Any?) -> Any?
