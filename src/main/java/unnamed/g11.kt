/*
 * Third part of the geometry slider accessor table: the captured kind selects one PartControlsKt
 * function for the argument. Read accessors take TrioSettings and most others take TrioAppearance,
 * so a wrong argument throws ClassCastException at call time; kinds outside 0 to 29 throw
 * IllegalStateException.
 */
package unnamed

import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.ui.PartControlsKt as P
import io.github.bralefen.honorduo.ui.SettingsRepository

/**
 * Merged lambdas of `PartControlsKt.geometrySliders`: by [kind], the accessor it runs (a slider's cap,
 * stored value, title, summary or enabled rule); kind 11 is the low threshold's reset edit.
 */
class g11(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        // Kind 0 closes the type suffix scale: its read is e11 kind 25, its title and summary are
        // f11 kinds 13 and 21, and gx kind 13 writes it.
        0 -> P.typeSuffixScaleEnabled(arg as TrioAppearance)
        1 -> P.dotScaleSummary(arg as TrioAppearance)
        2 -> P.dotScaleEnabled(arg as TrioAppearance)
        // Kinds 3 to 7 serve the type size, cap first; gx kind 20 writes it.
        3 -> P.typeSizeMax(arg as TrioAppearance)
        4 -> P.readTypeSize(arg as TrioSettings)
        5 -> P.typeSizeTitle(arg as TrioAppearance)
        6 -> P.typeSizeSummary(arg as TrioAppearance)
        7 -> P.typeSizeEnabled(arg as TrioAppearance)
        // Kind 8 reads the out type size and kind 9 the left margin, whose title, summary and
        // enabled rule are kinds 13 to 15. gx kinds 21 and 22 write them.
        8 -> P.readOutTypeSize(arg as TrioSettings)
        9 -> P.readOutTypeMarginLeft(arg as TrioSettings)
        10 -> P.clockWeightSummary(arg as TrioAppearance)
        // The only kind here that takes a SettingsRepository instead of a model; it applies the
        // low threshold's reset.
        11 -> P.resetLowThreshold(arg as SettingsRepository)
        12 -> P.clockWeightEnabled(arg as TrioAppearance)
        13 -> P.outTypeMarginLeftTitle(arg as TrioAppearance)
        14 -> P.outTypeMarginLeftSummary(arg as TrioAppearance)
        15 -> P.outTypeMarginLeftEnabled(arg as TrioAppearance)
        // The right margin runs from 16 to 19, the type weight from 20 to 24 and the out signal
        // size from 25 to 28, written by gx kinds 23, 24 and 25. Kind 21 reads the clock top
        // offset X, which gx kind 27 writes.
        16 -> P.readOutTypeMarginRight(arg as TrioSettings)
        17 -> P.outTypeMarginRightTitle(arg as TrioAppearance)
        18 -> P.outTypeMarginRightSummary(arg as TrioAppearance)
        19 -> P.outTypeMarginRightEnabled(arg as TrioAppearance)
        20 -> P.readTypeWeight(arg as TrioSettings)
        21 -> P.readClockTopOffsetX(arg as TrioSettings)
        22 -> P.typeWeightTitle(arg as TrioAppearance)
        23 -> P.typeWeightSummary(arg as TrioAppearance)
        24 -> P.typeWeightEnabled(arg as TrioAppearance)
        25 -> P.readOutSignalSize(arg as TrioSettings)
        26 -> P.outSignalSizeTitle(arg as TrioAppearance)
        27 -> P.outSignalSizeSummary(arg as TrioAppearance)
        28 -> P.outSignalSizeEnabled(arg as TrioAppearance)
        29 -> P.readOutDotSize(arg as TrioSettings)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
