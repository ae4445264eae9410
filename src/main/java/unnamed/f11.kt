/*
 * Continues e11's table of geometry slider accessors: the captured kind selects one PartControlsKt
 * function. Read accessors take TrioSettings and the others take TrioAppearance, so a wrong
 * argument throws ClassCastException when invoked. Kinds outside 0 to 29 throw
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
class f11(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        // Kind 0 completes the wifi scale begun at e11 kinds 28 and 29; its enabled rule is kind 2
        // here and gx kind 11 writes it.
        0 -> P.wifiScaleSummary(arg as TrioAppearance)
        1 -> P.clockSizeEnabled(arg as TrioAppearance)
        2 -> P.wifiScaleEnabled(arg as TrioAppearance)
        // Kinds 3 to 6 are the arc stroke's read, title, summary and enabled rule; gx kind 12
        // writes it.
        3 -> P.readArcStroke(arg as TrioSettings)
        4 -> P.arcStrokeTitle(arg as TrioAppearance)
        5 -> P.arcStrokeSummary(arg as TrioAppearance)
        6 -> P.arcStrokeEnabled(arg as TrioAppearance)
        // Kinds 7 to 12 cover the value size, with its cap first, and gx kind 14 writes it. The
        // clock weight read at kind 10 sits inside this run, and its title is kind 29.
        7 -> P.valueSizeMax(arg as TrioAppearance)
        8 -> P.readValueSize(arg as TrioSettings)
        9 -> P.valueSizeTitle(arg as TrioAppearance)
        10 -> P.readClockWeight(arg as TrioSettings)
        11 -> P.valueSizeSummary(arg as TrioAppearance)
        12 -> P.valueSizeEnabled(arg as TrioAppearance)
        13 -> P.typeSuffixScaleTitle(arg as TrioAppearance)
        14 -> P.readValueWeight(arg as TrioSettings)
        15 -> P.valueWeightTitle(arg as TrioAppearance)
        16 -> P.valueWeightSummary(arg as TrioAppearance)
        17 -> P.valueWeightEnabled(arg as TrioAppearance)
        // Bolt scale runs from 18 to 22 and bolt speed from 23 to 26, written by gx kinds 16 and
        // 18. Kind 21 belongs to the type suffix scale.
        18 -> P.readBoltScale(arg as TrioSettings)
        19 -> P.boltScaleTitle(arg as TrioAppearance)
        20 -> P.boltScaleSummary(arg as TrioAppearance)
        21 -> P.typeSuffixScaleSummary(arg as TrioAppearance)
        22 -> P.boltScaleEnabled(arg as TrioAppearance)
        23 -> P.readBoltSpeed(arg as TrioSettings)
        24 -> P.boltSpeedTitle(arg as TrioAppearance)
        25 -> P.boltSpeedSummary(arg as TrioAppearance)
        26 -> P.boltSpeedEnabled(arg as TrioAppearance)
        // Kinds 27 and 28 start the dot scale, whose summary and enabled rule are g11 kinds 1 and
        // 2 and whose write is gx kind 19.
        27 -> P.readDotScale(arg as TrioSettings)
        28 -> P.dotScaleTitle(arg as TrioAppearance)
        29 -> P.clockWeightTitle(arg as TrioAppearance)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
