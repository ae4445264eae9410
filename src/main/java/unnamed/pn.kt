package unnamed

import androidx.compose.runtime.internal.ComposableLambda

/** [ComposableBlock] under its shrunk name. */
class pn internal constructor(lambda: ComposableLambda) : ComposableBlock(lambda) {
    constructor(key: Int, tracked: Boolean, block: Any) : this(ComposableBlock(key, tracked, block).lambda)
}
