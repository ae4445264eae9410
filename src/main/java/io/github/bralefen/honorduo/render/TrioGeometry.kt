/*
 * Works out where the glyph sits in design units. The renderer fits `designBounds` into a view,
 * and `hostAspect` turns the same bounds into the view's width-to-height ratio. The capsule
 * helpers work from the stroke inset: they find the body's interior, put the battery tip after the
 * body at a gap set by the settings, and shift the strips above and below the body so their
 * content centres on body and tip together.
 */
package io.github.bralefen.honorduo.render

import io.github.bralefen.honorduo.model.TrioAppearance

/**
 * Design-unit geometry of the glyph. Ring and rect live in a 120 × 120 box; the capsule body runs
 * from [CAP_LEFT] to `capsuleRight()` between [CAP_TOP] and [CAP_BOTTOM], with a strip above it
 * (from -13.24), the dots strip under it, and the battery tip right of it.
 */
object TrioGeometry {
    const val BOX = 120f
    const val CAP_LEFT = 8f
    const val CAP_TOP = 0f
    const val CAP_BOTTOM = 54.24f
    const val CAP_STRIP_TOP = -13.24f
    const val CAP_DESIGN_BOTTOM = 72.24f
    const val TIP_WIDTH = 6f
    /**
     * At capGap 100 the tip sits 3 units past the body's outer edge; capGap 50 gives 1.5.
     */
    private const val TIP_BASE_GAP = 3f

    /** Width / height of the glyph view. */
    @JvmStatic fun hostAspect(a: TrioAppearance): Float {
        val b = designBounds(a)
        // The ring and rect bounds are 120 by 120, so the aspect is 1. A capsule is always 72.24 −
        // (−13.24) = 85.48 high, so its aspect grows with the body's right edge.
        return (b[2] - b[0]) / (b[3] - b[1])
    }

    /** {left, top, right, bottom} of what the glyph draws, in design units. */
    @JvmStatic internal fun designBounds(a: TrioAppearance): FloatArray =
        if (a.capsule) floatArrayOf(0f, CAP_STRIP_TOP, capPairRight(a) + 2f, CAP_DESIGN_BOTTOM)
        else floatArrayOf(0f, 0f, BOX, BOX)

    /** The last character of a type such as "5G" is drawn smaller. */
    @JvmStatic fun hasShrunkSuffix(text: String, suffixScale: Int): Boolean =
        suffixScale < 100 && text.length >= 2 && text[0].isDigit()

    /**
     * `s` is the inset the renderer passes, ringStroke × 0.53. Because a stroke is centred on its
     * outline, an inset of about half the stroke puts the interior just inside the drawn border.
     */
    @JvmStatic fun capInteriorTop(s: Float): Float = CAP_TOP + s

    @JvmStatic fun capInteriorBottom(s: Float): Float = CAP_BOTTOM - s

    @JvmStatic fun capInteriorLeft(s: Float): Float = CAP_LEFT + s

    /** Gap between the body's outer edge and the tip (cap_gap is a percent of the base gap). */
    @JvmStatic internal fun tipGap(a: TrioAppearance): Float = TIP_BASE_GAP * a.settings.capGap / 100f

    /** Right edge of the body-and-tip pair. */
    @JvmStatic fun capPairRight(a: TrioAppearance): Float =
        a.capsuleRight() + a.ringStroke * 0.53f + tipGap(a) + TIP_WIDTH

    /**
     * Left edge of the strips over and under the body: moved right by the tip's reach, so their
     * content centres on body and tip together; never closer than 10 units to the body's end.
     */
    @JvmStatic fun capLeftFor(plan: Float, caps: Float): Float =
        (CAP_LEFT + (caps - plan).coerceAtLeast(0f)).coerceAtMost(plan - 10f)
}
