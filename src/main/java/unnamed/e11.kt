/*
 * Serves the geometry sliders' accessors through one callback class: the captured kind selects
 * which PartControlsKt function runs on the argument. The read accessors expect TrioSettings and
 * all the others expect TrioAppearance, so the wrong model throws ClassCastException at call time.
 * Kinds 0 to 29 are all handled; any other kind throws IllegalStateException.
 */
package unnamed

import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.ui.PartControlsKt as P

/**
 * Merged lambdas of `PartControlsKt.geometrySliders`: by [kind], the accessor it runs (a slider's
 * cap, stored value, title, summary or enabled rule).
 */
class e11(private val kind: Byte) : (Any?) -> Any? {
    /**
     * A slider's entries are spread across kinds and classes, so find a kind in the table rather
     * than by its position. For example, the clock size title is kind 11 here, its summary is kind
     * 21, its enabled rule is f11 kind 1 and its write is gx kind 5.
     */
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        // Kinds 0 to 2 are the clock-lunar gap's title, summary and enabled rule; gx kind 4 writes
        // it.
        0 -> P.clockLunarGapTitle(arg as TrioAppearance)
        1 -> P.clockLunarGapSummary(arg as TrioAppearance)
        2 -> P.clockLunarGapEnabled(arg as TrioAppearance)
        // Each read kind opens its slider's run: glyph scale 3 to 6, perf scale 8 to 12, perf
        // weight 13 to 17, perf line gap 18 to 22 and ring stroke 23 to 27. Entries of other
        // sliders sit at 7, 11, 16, 21 and 25. gx kinds 6 to 10 write these sliders.
        3 -> P.readGlyphScale(arg as TrioSettings)
        4 -> P.glyphScaleTitle(arg as TrioAppearance)
        5 -> P.glyphScaleSummary(arg as TrioAppearance)
        6 -> P.glyphScaleEnabled(arg as TrioAppearance)
        7 -> P.outTypeSizeSummary(arg as TrioAppearance)
        8 -> P.readPerfScale(arg as TrioSettings)
        9 -> P.perfScaleTitle(arg as TrioAppearance)
        10 -> P.perfScaleSummary(arg as TrioAppearance)
        11 -> P.clockSizeTitle(arg as TrioAppearance)
        12 -> P.perfScaleEnabled(arg as TrioAppearance)
        13 -> P.readPerfWeight(arg as TrioSettings)
        14 -> P.perfWeightTitle(arg as TrioAppearance)
        15 -> P.perfWeightSummary(arg as TrioAppearance)
        16 -> P.outTypeSizeEnabled(arg as TrioAppearance)
        17 -> P.perfWeightEnabled(arg as TrioAppearance)
        18 -> P.readPerfLineGap(arg as TrioSettings)
        19 -> P.perfLineGapTitle(arg as TrioAppearance)
        20 -> P.perfLineGapSummary(arg as TrioAppearance)
        21 -> P.clockSizeSummary(arg as TrioAppearance)
        22 -> P.perfLineGapEnabled(arg as TrioAppearance)
        23 -> P.readRingStroke(arg as TrioSettings)
        24 -> P.ringStrokeTitle(arg as TrioAppearance)
        25 -> P.readTypeSuffixScale(arg as TrioSettings)
        26 -> P.ringStrokeSummary(arg as TrioAppearance)
        27 -> P.ringStrokeEnabled(arg as TrioAppearance)
        // Kind 28 reads the wifi scale and kind 29 gives its title; its summary and enabled rule
        // are f11 kinds 0 and 2.
        28 -> P.readWifiScale(arg as TrioSettings)
        29 -> P.wifiScaleTitle(arg as TrioAppearance)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
