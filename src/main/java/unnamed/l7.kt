/*
 * Wraps one setter so it can be called with node and value as plain objects; instances compare and
 * hash by that setter.
 */
package unnamed

/** A `ComposeUiNode` setter (`SetModifier`, `SetMeasurePolicy`, …) under its shrunk name; [m2] holds them. */
class l7(private val setter: Function2<*, *, *>) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(node: Any?, value: Any?): Any? = (setter as (Any?, Any?) -> Any?)(node, value)

    override fun equals(other: Any?) = other is l7 && other.setter == setter

    override fun hashCode() = setter.hashCode()
}
