package unnamed

import kotlin.math.roundToInt

/** Kotlin's `roundToInt` (kotlin.math), which the shrunk build calls under two names. */
object FloatRounding {
    @JvmStatic fun round(value: Float): Int = value.roundToInt()

    @JvmStatic fun roundToInt(value: Float): Int = value.roundToInt()
}
