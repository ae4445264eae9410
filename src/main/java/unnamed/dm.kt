package unnamed

import androidx.compose.ui.layout.MeasurePolicy

/** A column's `MeasurePolicy` under its shrunk name ([bm.a] makes it). */
class dm(private val policy: MeasurePolicy) : LayoutPolicy, MeasurePolicy by policy {
    override fun equals(other: Any?) = other is dm && other.policy == policy

    override fun hashCode() = policy.hashCode()
}
