/*
 * Maps a kind number to one PartControlsKt write call, so one class serves eight slider setters.
 * The caller passes the repository first and the slider value second, and each branch swaps them
 * into the write method's order.
 */
package unnamed

import io.github.bralefen.honorduo.ui.PartControlsKt as P
import io.github.bralefen.honorduo.ui.SettingsRepository

/** Merged lambdas of `PartControlsKt.geometrySliders`: by [kind], the `write…` that stores a slider's value. */
class l11(private val kind: Byte) : (Any?, Any?) -> Any? {
    /**
     * Both arguments are cast on every call. A non-Int value or a non-SettingsRepository
     * repository throws ClassCastException, and a kind outside 0 to 7 throws
     * IllegalStateException.
     */
    override fun invoke(repository: Any?, value: Any?): Any? = when (kind.toInt()) {
        0 -> P.writeCapsuleLength(value as Int, repository as SettingsRepository)
        1 -> P.writeCapsuleLeftDx(value as Int, repository as SettingsRepository)
        2 -> P.writeCapsuleLeftDy(value as Int, repository as SettingsRepository)
        3 -> P.writeCapsuleRightDx(value as Int, repository as SettingsRepository)
        4 -> P.writeCapsuleRightDy(value as Int, repository as SettingsRepository)
        5 -> P.writeTrackAlpha(value as Int, repository as SettingsRepository)
        6 -> P.writeClockBottomOffsetX(value as Int, repository as SettingsRepository)
        7 -> P.writeClockRowGap(value as Int, repository as SettingsRepository)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
