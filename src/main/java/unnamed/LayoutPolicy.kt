/*
 * Hands out a MeasurePolicy as a LayoutPolicy, wrapping it only when that is needed.
 */
package unnamed

import androidx.compose.ui.layout.MeasurePolicy

/** `MeasurePolicy` as the files hold it; [of] wraps a real one (it stays a real `MeasurePolicy`). */
interface LayoutPolicy : MeasurePolicy {
    companion object {
        @JvmStatic
        fun of(policy: MeasurePolicy): LayoutPolicy = policy as? LayoutPolicy ?: PolicyValue(policy)
    }
}

private class PolicyValue(private val policy: MeasurePolicy) : LayoutPolicy, MeasurePolicy by policy {
    /**
     * Two wrappers of the same policy are equal, so a wrapper rebuilt on each call matches the
     * previous one.
     */
    override fun equals(other: Any?) = other is PolicyValue && other.policy == policy

    override fun hashCode() = policy.hashCode()
}
