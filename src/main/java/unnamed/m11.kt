/*
 * Turns one argument into one of a slider's readings, chosen by kind. Kinds that read a stored
 * value take TrioSettings, while the title, summary, enabled and maximum kinds take
 * TrioAppearance. The caller must pass the type that its kind expects.
 */
package unnamed

import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.ui.PartControlsKt as P

/**
 * Merged lambdas of `PartControlsKt.geometrySliders`: by [kind], the accessor it runs (a slider's
 * cap, stored value, title, summary or enabled rule).
 */
class m11(private val kind: Byte) : (Any?) -> Any? {
    /**
     * A wrong argument type throws ClassCastException from the cast, and a kind outside 0 to 19
     * throws IllegalStateException. For example, kind 4 with a TrioSettings returns
     * readTrackAlpha's result, while kind 6 needs a TrioAppearance for trackAlphaTitle.
     */
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        0 -> P.readCapsuleRightDy(arg as TrioSettings)
        1 -> P.capsuleRightDyTitle(arg as TrioAppearance)
        2 -> P.capsuleRightDySummary(arg as TrioAppearance)
        3 -> P.capsuleRightDyEnabled(arg as TrioAppearance)
        4 -> P.readTrackAlpha(arg as TrioSettings)
        5 -> P.readClockBottomOffsetX(arg as TrioSettings)
        6 -> P.trackAlphaTitle(arg as TrioAppearance)
        7 -> P.trackAlphaSummary(arg as TrioAppearance)
        8 -> P.trackAlphaEnabled(arg as TrioAppearance)
        9 -> P.clockSizeMax(arg as TrioAppearance)
        10 -> P.clockBottomOffsetXTitle(arg as TrioAppearance)
        11 -> P.clockBottomOffsetXSummary(arg as TrioAppearance)
        12 -> P.readClockSize(arg as TrioSettings)
        13 -> P.clockBottomOffsetXEnabled(arg as TrioAppearance)
        14 -> P.readClockRowGap(arg as TrioSettings)
        15 -> P.clockRowGapTitle(arg as TrioAppearance)
        16 -> P.clockRowGapSummary(arg as TrioAppearance)
        17 -> P.clockRowGapEnabled(arg as TrioAppearance)
        18 -> P.readClockLunarGap(arg as TrioSettings)
        19 -> P.outTypeSizeTitle(arg as TrioAppearance)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
