package unnamed

/** `kotlin.Unit`, read from Java as `UnitValue.INSTANCE` (the object itself). */
object UnitValue {
    override fun toString() = "kotlin.Unit"
}
