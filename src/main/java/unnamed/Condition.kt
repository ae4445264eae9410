package unnamed

/** `Pair<Boolean, @StringRes Int>` of the content rows: a rule [flag] that must hold, named by the string [label]. */
data class Condition(@JvmField val flag: Boolean?, @JvmField val label: Int)
