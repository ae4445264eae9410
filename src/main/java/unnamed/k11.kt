/*
 * Fourth part of the geometry slider accessor table: the captured kind selects one PartControlsKt
 * function for the argument. Read accessors take TrioSettings and the others take TrioAppearance,
 * so a wrong argument throws ClassCastException when invoked; kinds outside 0 to 29 throw
 * IllegalStateException.
 */
package unnamed

import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.ui.PartControlsKt as P

/**
 * Merged lambdas of `PartControlsKt.geometrySliders`: by [kind], the accessor it runs (a slider's
 * cap, stored value, title, summary or enabled rule).
 */
class k11(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        // Kinds 0 to 2 complete the out dot size, whose read is g11 kind 29 and whose write is gx
        // kind 26.
        0 -> P.outDotSizeTitle(arg as TrioAppearance)
        1 -> P.outDotSizeSummary(arg as TrioAppearance)
        2 -> P.outDotSizeEnabled(arg as TrioAppearance)
        // Kinds 3 to 6 serve the out signal margin, which gx kind 28 writes. Kinds 7, 9, 10 and 11
        // serve the cap gap, which gx kind 29 writes.
        3 -> P.readOutSignalMargin(arg as TrioSettings)
        4 -> P.outSignalMarginTitle(arg as TrioAppearance)
        5 -> P.outSignalMarginSummary(arg as TrioAppearance)
        6 -> P.outSignalMarginEnabled(arg as TrioAppearance)
        7 -> P.readCapGap(arg as TrioSettings)
        // The clock top offset X's title, summary and enabled rule are kinds 8, 17 and 26, between
        // the capsule entries; its read is g11 kind 21.
        8 -> P.clockTopOffsetXTitle(arg as TrioAppearance)
        9 -> P.capGapTitle(arg as TrioAppearance)
        10 -> P.capGapSummary(arg as TrioAppearance)
        11 -> P.capGapEnabled(arg as TrioAppearance)
        // Capsule length, left dx and left dy each take a read and three accessors, starting at
        // kinds 12, 16 and 21; capsule right dx starts at kind 25.
        12 -> P.readCapsuleLength(arg as TrioSettings)
        13 -> P.capsuleLengthTitle(arg as TrioAppearance)
        14 -> P.capsuleLengthSummary(arg as TrioAppearance)
        15 -> P.capsuleLengthEnabled(arg as TrioAppearance)
        16 -> P.readCapsuleLeftDx(arg as TrioSettings)
        17 -> P.clockTopOffsetXSummary(arg as TrioAppearance)
        18 -> P.capsuleLeftDxTitle(arg as TrioAppearance)
        19 -> P.capsuleLeftDxSummary(arg as TrioAppearance)
        20 -> P.capsuleLeftDxEnabled(arg as TrioAppearance)
        21 -> P.readCapsuleLeftDy(arg as TrioSettings)
        22 -> P.capsuleLeftDyTitle(arg as TrioAppearance)
        23 -> P.capsuleLeftDySummary(arg as TrioAppearance)
        24 -> P.capsuleLeftDyEnabled(arg as TrioAppearance)
        25 -> P.readCapsuleRightDx(arg as TrioSettings)
        26 -> P.clockTopOffsetXEnabled(arg as TrioAppearance)
        27 -> P.capsuleRightDxTitle(arg as TrioAppearance)
        28 -> P.capsuleRightDxSummary(arg as TrioAppearance)
        29 -> P.capsuleRightDxEnabled(arg as TrioAppearance)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
