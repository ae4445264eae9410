/*
 * Carries a restart block from the code that ends a group to the runtime's later recomposition.
 */
package unnamed

/**
 * `RecomposeScopeImpl` as the files see it after `endRestartGroup()`: they store in [block] the
 * call that re-runs their function, and the runtime runs it when it recomposes the group.
 */
class RestartScope internal constructor() {
    @JvmField var block: ((UiComposer, Int) -> Any?)? = null

    internal fun recompose(composer: g70, changed: Int) {
        // If block is still null at recomposition, nothing runs.
        block?.invoke(composer, changed)
    }
}
