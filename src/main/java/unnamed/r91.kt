package unnamed

import androidx.compose.ui.layout.MeasurePolicy

/** A row's `MeasurePolicy` under its shrunk name ([q91.a] makes it). */
class r91(private val policy: MeasurePolicy) : LayoutPolicy, MeasurePolicy by policy {
    override fun equals(other: Any?) = other is r91 && other.policy == policy

    override fun hashCode() = policy.hashCode()
}
