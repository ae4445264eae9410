package unnamed

/** `kotlin.Unit`, read from Java as `UnitValue.INSTANCE`. */
object UnitValue {
    @JvmField val INSTANCE: Unit = Unit
}
