package unnamed

/** `ComposableLambda` as a `(Composer, Int)` content slot: `invoke(composer, changed)`. See [ComposableBlock]. */
interface ContentSlot : (Any?, Any?) -> Any?
