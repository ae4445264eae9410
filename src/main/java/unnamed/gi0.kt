/*
 * Exposes NodeFactories' constructor function to callers that create nodes, typed as returning
 * Any.
 */
package unnamed

/** A shrunk class holding `ComposeUiNode.Constructor` ([W]). */
object gi0 {
    @JvmField val W: () -> Any = NodeFactories.CONSTRUCTOR
}
