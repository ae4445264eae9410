/*
 * Stores a slider's new value: the captured kind selects which PartControlsKt write function
 * receives the value and the settings repository. Kinds 4 to 29 are handled; kinds 0 to 3 and any
 * other value throw IllegalStateException.
 */
package unnamed

import io.github.bralefen.honorduo.ui.PartControlsKt as P
import io.github.bralefen.honorduo.ui.SettingsRepository

/** Merged lambdas of `PartControlsKt.geometrySliders`: by [kind], the `write…` that stores a slider's value. */
class gx(private val kind: Byte) : (Any?, Any?) -> Any? {
    /**
     * The arguments arrive repository first and value second, and are swapped for the write calls.
     * The value must be a boxed Int and the repository a SettingsRepository, or the cast throws
     * ClassCastException.
     */
    override fun invoke(repository: Any?, value: Any?): Any? = when (kind.toInt()) {
        // Kinds 4 to 11 write the sliders read and labelled in e11, from the clock-lunar gap
        // through the wifi scale; kind 6, for example, pairs with e11 kind 3, the glyph scale
        // read.
        4 -> P.writeClockLunarGap(value as Int, repository as SettingsRepository)
        5 -> P.writeClockSize(value as Int, repository as SettingsRepository)
        6 -> P.writeGlyphScale(value as Int, repository as SettingsRepository)
        7 -> P.writePerfScale(value as Int, repository as SettingsRepository)
        8 -> P.writePerfWeight(value as Int, repository as SettingsRepository)
        9 -> P.writePerfLineGap(value as Int, repository as SettingsRepository)
        10 -> P.writeRingStroke(value as Int, repository as SettingsRepository)
        11 -> P.writeWifiScale(value as Int, repository as SettingsRepository)
        12 -> P.writeArcStroke(value as Int, repository as SettingsRepository)
        // Kinds 12 to 19 write the sliders read in f11, for example kind 12 with its arc stroke
        // read at kind 3. The exception is kind 13, whose read is e11 kind 25.
        13 -> P.writeTypeSuffixScale(value as Int, repository as SettingsRepository)
        14 -> P.writeValueSize(value as Int, repository as SettingsRepository)
        15 -> P.writeValueWeight(value as Int, repository as SettingsRepository)
        16 -> P.writeBoltScale(value as Int, repository as SettingsRepository)
        17 -> P.writeClockWeight(value as Int, repository as SettingsRepository)
        18 -> P.writeBoltSpeed(value as Int, repository as SettingsRepository)
        19 -> P.writeDotScale(value as Int, repository as SettingsRepository)
        // Kinds 20 to 26 pair with the reads at g11 kinds 4, 8, 9, 16, 20, 25 and 29.
        20 -> P.writeTypeSize(value as Int, repository as SettingsRepository)
        21 -> P.writeOutTypeSize(value as Int, repository as SettingsRepository)
        22 -> P.writeOutTypeMarginLeft(value as Int, repository as SettingsRepository)
        23 -> P.writeOutTypeMarginRight(value as Int, repository as SettingsRepository)
        24 -> P.writeTypeWeight(value as Int, repository as SettingsRepository)
        25 -> P.writeOutSignalSize(value as Int, repository as SettingsRepository)
        26 -> P.writeOutDotSize(value as Int, repository as SettingsRepository)
        // Kind 27 pairs with g11 kind 21; kinds 28 and 29 pair with k11 kinds 3 and 7.
        27 -> P.writeClockTopOffsetX(value as Int, repository as SettingsRepository)
        28 -> P.writeOutSignalMargin(value as Int, repository as SettingsRepository)
        29 -> P.writeCapGap(value as Int, repository as SettingsRepository)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
