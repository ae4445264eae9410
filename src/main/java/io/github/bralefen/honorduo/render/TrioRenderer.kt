/*
 * Draws the status-bar glyph onto a canvas. `drawInto` gets the appearance for the settings
 * (cached by settings identity) and picks an ink colour from the charge state. It then maps design
 * units onto the view with `designTransform` and passes one Frame to the ring, rect or capsule
 * painter. Each painter places its parts by code through `part()`. Every draw shares one Paint,
 * Path and set of RectFs, so drawing runs under a lock on this object, and the typeface cache has
 * a lock of its own. `drawWifi` and `drawOutSignal` reuse the same pieces for the standalone Wi-Fi
 * fan and for the stacked cellular bars, which `outSignalWidth` and `outSignalHeight` size.
 */
package io.github.bralefen.honorduo.render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.os.SystemClock
import io.github.bralefen.honorduo.hook.ClockTicker
import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioAppearance.Companion.BOLT
import io.github.bralefen.honorduo.model.TrioAppearance.Companion.CLOCK
import io.github.bralefen.honorduo.model.TrioAppearance.Companion.FPS
import io.github.bralefen.honorduo.model.TrioAppearance.Companion.MOBILE
import io.github.bralefen.honorduo.model.TrioAppearance.Companion.POWER
import io.github.bralefen.honorduo.model.TrioAppearance.Companion.RUNNING
import io.github.bralefen.honorduo.model.TrioAppearance.Companion.SIM_1
import io.github.bralefen.honorduo.model.TrioAppearance.Companion.SIM_2
import io.github.bralefen.honorduo.model.TrioAppearance.Companion.TEMP
import io.github.bralefen.honorduo.model.TrioAppearance.Companion.TYPE
import io.github.bralefen.honorduo.model.TrioAppearance.Companion.VALUE
import io.github.bralefen.honorduo.model.TrioAppearance.Companion.WIFI
import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.model.TrioState
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/** Draws the glyph (ring, rect or capsule with the parts its zones hold) and the stacked signal. */
object TrioRenderer {
    /**
     * Ring centre and radius in design units: the ring's oval spans x 8 to 111 and y about 9.99 to
     * 112.99.
     */
    private const val RING_CX = 59.5f
    private const val RING_CY = 61.487152f
    private const val RING_R = 51.5f

    /**
     * One Paint shared by every shape. `stroke()` and `fill()` reset it first, so no setting
     * carries over from the previous shape.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val oval = RectF()
    private val arcBox = RectF()
    /**
     * Typefaces keyed by the clamped weight. The cache is emptied whenever the base typeface
     * changes.
     */
    private val typefaces = HashMap<Int, Typeface>()
    private var baseTypeface: Typeface = Typeface.DEFAULT
    /**
     * This is an identity cache. A new TrioSettings instance rebuilds the appearance even if it is
     * equal to the old one.
     */
    private var lastSettings: TrioSettings? = null
    private var lastLook: TrioAppearance? = null

    // One draw call's inputs.
    private class Frame(
        val c: Canvas, val a: TrioAppearance, val s: TrioSettings, val level: Int, val charging: Boolean,
        val quick: Boolean, val wifiLevel: Int, val mobileLevel: Int, val slots: IntArray, val type: String,
        val fg: Int, val ink: Int, val track: Int, val preview: Boolean,
    )

    /**
     * Only a face that is not equal to the current one clears the cache, so later weights are
     * derived from the new base. The same face keeps the cached instances.
     */
    fun adoptSystemTypeface(typeface: Typeface) = synchronized(typefaces) {
        if (typeface != baseTypeface) {
            baseTypeface = typeface
            typefaces.clear()
        }
    }

    /** One cached instance per weight, so callers may compare by identity. */
    fun typefaceFor(weight: Int): Typeface = synchronized(typefaces) {
        // The weight is clamped to 1..1000, the range Typeface.create(family, weight, italic)
        // takes, so 0 and 1 share one entry.
        val w = weight.coerceIn(1, 1000)
        typefaces.getOrPut(w) { Typeface.create(baseTypeface, w, false) }
    }

    /** A light ink means a dark bar behind it. */
    fun isDarkBackground(ink: Int): Boolean =
        Color.alpha(ink) > 0 && 0.299f * Color.red(ink) + 0.587f * Color.green(ink) + 0.114f * Color.blue(ink) > 127.5f

    /** {scale, offsetX, offsetY} fitting the design box into the area, centred; view = d * scale + offset. */
    fun designTransform(innerW: Int, innerH: Int, a: TrioAppearance, out: FloatArray): Boolean {
        // On an empty area or a short array it returns false and leaves `out` untouched;
        // `drawInto` then draws nothing.
        if (innerW <= 0 || innerH <= 0 || out.size < 3) return false
        val b = TrioGeometry.designBounds(a)
        // Example: fitting the 120 × 120 box into a 60 × 40 area gives min(0.5, 0.333) = 0.333,
        // which glyphScale 80 cuts to 0.267.
        val scale = min(innerW / (b[2] - b[0]), innerH / (b[3] - b[1])) * a.settings.glyphScale.coerceIn(1, 100) / 100f
        out[0] = scale
        // The offset centres the scaled bounds and cancels their left edge. For the capsule, top
        // is −13.24, so out[2] gains 13.24 × scale to bring the upper strip on screen.
        out[1] = (innerW - (b[2] - b[0]) * scale) / 2f - b[0] * scale
        out[2] = (innerH - (b[3] - b[1]) * scale) / 2f - b[1] * scale
        return true
    }

    /** Draws the glyph into a w × h area; `preview` (the app's editor) shows sample readings and no motion. */
    fun drawInto(
        canvas: Canvas, w: Int, h: Int, level: Int, charging: Boolean, quickCharging: Boolean, powerSave: Boolean,
        low: Boolean, wifiLevel: Int, mobileLevel: Int, slotLevels: IntArray, mobileType: String, foreground: Int,
        settings: TrioSettings, preview: Boolean,
    ) {
        // The appearance is rebuilt only when a different settings object arrives. `settings` is
        // never null and `lastSettings` starts null, so the first call always builds it, and
        // `lastLook` is set before the `!!` below.
        val a = synchronized(this) {
            if (settings !== lastSettings) {
                lastSettings = settings
                lastLook = TrioAppearance.of(settings)
            }
            lastLook!!
        }
        val t = FloatArray(3)
        if (!designTransform(w, h, a, t)) return
        val s = settings
        val dark = isDarkBackground(foreground)
        // Charging takes precedence over low. Critical means low with the level at or below half
        // the threshold (threshold 20 gives level ≤ 10). Low or power save then picks the low
        // colours. With roleColors off the ink is simply the foreground.
        val ink = when {
            !s.roleColors -> foreground
            charging -> if (dark) s.chargingOnDark else s.chargingOnLight
            low && level <= s.lowThreshold / 2 -> if (dark) s.criticalOnDark else s.criticalOnLight
            low || powerSave -> if (dark) s.lowOnDark else s.lowOnLight
            else -> foreground
        }
        val track = track(foreground, s)
        // Pads the slot levels to exactly two entries; a missing slot becomes −1, which means no
        // SIM.
        val slots = intArrayOf(slotLevels.getOrElse(0) { -1 }, slotLevels.getOrElse(1) { -1 })
        // The level is clamped to 0..100, so fill widths, heights and arc fractions stay inside
        // the body.
        val f = Frame(canvas, a, s, level.coerceIn(0, 100), charging, quickCharging, wifiLevel, mobileLevel, slots,
            mobileType, foreground, ink, track, preview)
        // From here on, painters work in design units: view = d × scale + offset, matching
        // `designTransform`'s out array. `restore()` undoes this at the end.
        canvas.save()
        canvas.translate(t[1], t[2])
        canvas.scale(t[0], t[0])
        // The painters use the shared paint, path and boxes, so they run under the object's lock.
        synchronized(this) {
            when {
                a.capsule -> drawCapsule(f)
                a.rect -> drawRect(f)
                else -> drawRing(f)
            }
        }
        canvas.restore()
    }

    private fun sims(f: Frame): Int = sims(f.slots, f.mobileLevel)

    /** The SIM bits drawn for [slotLevels] (bit 0 the first slot, bit 1 the second; a level below 0 is no SIM). */
    fun sims(slotLevels: IntArray, mobileLevel: Int): Int {
        val first = slotLevels.getOrElse(0) { -1 }
        val second = slotLevels.getOrElse(1) { -1 }
        return (if (first >= 0) 1 else 0) or (if (second >= 0) 2 else 0) or (if (mobileLevel >= 0 && first < 0 && second < 0) 1 else 0)
    }

    /**
     * Round caps give the ring's arc pieces and the Wi-Fi arcs rounded ends.
     */
    private fun stroke(color: Int, width: Float) {
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = width
        paint.color = color
    }

    /**
     * The reset also clears typeface and text size, which is why `text()` sets them after calling
     * `fill()`.
     */
    private fun fill(color: Int) {
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = color
    }

    // ---------- Ring ----------

    private fun drawRing(f: Frame) {
        // `ring()` decides, from the state, the three parts, the sweep and the gap the arcs skip.
        val r = f.a.ring(f.level, f.charging, f.wifiLevel, f.type, sims(f))
        oval.set(RING_CX - RING_R, RING_CY - RING_R, RING_CX + RING_R, RING_CY + RING_R)
        // The full-length track goes down first, and the lit arc is drawn over it. Swapping the
        // order would hide the level.
        arcPart(f, r, 0f, 1f, f.track)
        // The lit arc covers level/100 of the sweep: 40 % lights fractions 0 to 0.4.
        arcPart(f, r, 0f, f.level / 100f, f.ink)
        // Three part slots stacked on the ring's centre line: top, middle and bottom.
        part(f, r.parts[0], RING_CX, 20f, 50f, 30f)
        part(f, r.parts[1], RING_CX, RING_CY, 78f, 46f)
        part(f, r.parts[2], RING_CX, 104f, 52f, 26f)
    }

    // The fraction range of the sweep, less the gap.
    private fun arcPart(f: Frame, r: TrioAppearance.Ring, from: Float, to: Float, color: Int) {
        stroke(color, f.a.ringStroke.toFloat())
        // The gap splits the fraction range into two pieces. Example: 0..0.4 with a gap of
        // 0.3..0.35 draws 0..0.3 and 0.35..0.4. For 0..0.2 the second piece runs 0.35 to 0.2 and
        // is skipped by the b > a test.
        val gs = r.gapStart()
        val ge = r.gapEnd()
        val pieces = if (gs == ge) listOf(from to to) else listOf(from to min(to, gs), max(from, ge) to to)
        for ((a, b) in pieces) {
            if (b > a) f.c.drawArc(oval, r.arcStart() + a * r.sweep(), (b - a) * r.sweep(), false, paint)
        }
    }

    // ---------- Rect ----------

    private fun drawRect(f: Frame) {
        val r = f.a.rect(f.level, f.charging, f.wifiLevel, f.type, sims(f))
        // The battery body in design units. The small rounded rectangle drawn first is the
        // terminal on top of it.
        val body = RectF(24f, 8f, 96f, 94f)
        fill(f.fg)
        f.c.drawRoundRect(RectF(50f, 2f, 70f, 8f), 2f, 2f, paint)
        stroke(f.fg, f.a.ringStroke * 0.6f)
        f.c.drawRoundRect(body, 12f, 12f, paint)
        // The level fill is the ink at alpha 110 of 255, so the outline stays stronger than the
        // fill.
        fill(Color.argb(110, Color.red(f.ink), Color.green(f.ink), Color.blue(f.ink)))
        val inset = f.a.ringStroke * 0.6f
        // The fill rises from the interior's bottom by level % of its height. Example: with
        // ringStroke 10 the inset is 6, the interior is 74 high, and at 50 % the fill top is 94 −
        // 6 − 37 = 51.
        f.c.drawRoundRect(RectF(body.left + inset, body.bottom - inset - (body.height() - 2 * inset) * f.level / 100f,
            body.right - inset, body.bottom - inset), 8f, 8f, paint)
        // TrioZones picks the top zone's occupant, and `encodePart` turns it into a part code for
        // `part()`.
        part(f, TrioZones.encodePart(TrioZones.occupant(TrioZones.Zone.TOP, f.a, r)), 60f, 30f, 60f, 34f)
        if (r.value) part(f, VALUE, 60f, 70f, 64f, 40f)
        if (r.dots) part(f, MOBILE, 60f, 108f, 70f, 20f)
    }

    // ---------- Capsule ----------

    private fun drawCapsule(f: Frame) {
        val a = f.a
        val c = a.capsule(f.level, f.charging, f.wifiLevel, f.type, sims(f))
        // The inset for the interior and the tip; about half the stroke.
        val s = a.ringStroke * 0.53f
        val plan = a.capsuleRight()
        val body = RectF(TrioGeometry.CAP_LEFT, TrioGeometry.CAP_TOP, plan, TrioGeometry.CAP_BOTTOM)
        val radius = body.height() / 2f
        val mid = body.centerY()
        // The tip starts past the body's outer stroke edge (plan + s) plus the settings' gap.
        // `TrioGeometry.capPairRight` adds the same terms plus TIP_WIDTH.
        val tipLeft = plan + s + TrioGeometry.tipGap(a)
        fill(f.fg)
        // The tip is 40 % of the body's height and centred on it: about 21.7 units for the
        // 54.24-unit body.
        f.c.drawRoundRect(RectF(tipLeft, mid - body.height() * 0.2f, tipLeft + TrioGeometry.TIP_WIDTH, mid + body.height() * 0.2f), 2f, 2f, paint)
        stroke(f.fg, a.ringStroke.toFloat())
        // A corner radius of half the height turns the body's ends into semicircles.
        f.c.drawRoundRect(body, radius, radius, paint)
        val inner = RectF(TrioGeometry.capInteriorLeft(s), TrioGeometry.capInteriorTop(s), plan - s, TrioGeometry.capInteriorBottom(s))
        fill(Color.argb(120, Color.red(f.ink), Color.green(f.ink), Color.blue(f.ink)))
        // Clipping to the rounded interior gives the square level rectangle rounded ends. The
        // restore drops the clip before the parts are drawn.
        f.c.save()
        path.reset()
        path.addRoundRect(inner, inner.height() / 2f, inner.height() / 2f, Path.Direction.CW)
        f.c.clipPath(path)
        // The fill grows rightward by level % of the interior width.
        f.c.drawRect(inner.left, inner.top, inner.left + inner.width() * f.level / 100f, inner.bottom, paint)
        f.c.restore()
        // Left content is the centre part, right content the top part (both nudged by settings);
        // the dots strip runs under the body.
        val st = f.s
        // When parts[0] holds a part, the split sits at 58 % of the interior and the right box
        // takes the rest. Otherwise the left box takes the whole interior and the right box has
        // zero width.
        val split = if (c.parts[0] != 0) inner.left + inner.width() * 0.58f else inner.right
        // `boxes`, `zones` and `c.parts` are matched by index, so this box order must follow the
        // order of Zone.values() and of the parts array.
        val zones = TrioZones.Zone.values()
        val boxes = arrayOf(
            RectF(split, inner.top, inner.right, inner.bottom).apply { offset(st.capsuleRightDx.toFloat(), st.capsuleRightDy.toFloat()) },
            RectF(inner.left, inner.top, split, inner.bottom).apply { offset(st.capsuleLeftDx.toFloat(), st.capsuleLeftDy.toFloat()) },
            RectF(body.left + radius / 2f, TrioGeometry.CAP_BOTTOM + s / 2f, plan - radius / 2f, TrioGeometry.CAP_DESIGN_BOTTOM),
        )
        for (z in 0..2) {
            val b = boxes[z]
            // A zone that holds the dots draws the MOBILE part, whatever its part code is.
            val code = if (c.dotsIn(zones[z])) MOBILE else c.parts[z]
            part(f, code, b.centerX(), b.centerY(), b.width(), b.height() * 0.9f)
        }
    }

    // ---------- Parts ----------

    // Draws one part centred at (cx, cy) inside a w × h box; text sizes are set for a 48-unit box.
    private fun part(f: Frame, code: Int, cx: Float, cy: Float, w: Float, h: Float) {
        val s = f.s
        // Text sizes in the settings are for a 48-unit box. Example: h = 24 gives k = 0.5, so
        // valueSize 30 draws at 15.
        val k = h / 48f
        when (code) {
            WIFI -> wifi(f, cx, cy, min(w, h) * s.wifiScale / 100f)
            // Two rows appear only with dualSim on and both slots present. Each row gets half the
            // height, centred a quarter of the height above and below cy.
            MOBILE -> if (s.dualSim && f.slots[0] >= 0 && f.slots[1] >= 0) {
                dots(f, f.slots[0], cx, cy - h / 4f, w, h / 2f)
                dots(f, f.slots[1], cx, cy + h / 4f, w, h / 2f)
            } else dots(f, f.mobileLevel, cx, cy, w, h)
            VALUE -> text(f, f.level.toString() + if (s.showPercent) "%" else "", cx, cy, w, s.valueSize * k, s.valueWeight, f.fg)
            BOLT -> bolt(f, cx, cy, h * 0.9f * s.boltScale / 100f)
            TYPE -> text(f, f.type, cx, cy, w, s.typeSize * k, s.typeWeight, f.fg, s.typeSuffixScale)
            CLOCK -> text(f, ClockTicker.ringTime(), cx, cy, w, s.clockSize * k, s.clockWeight, f.fg)
            SIM_1, SIM_2 -> {
                // The slot index is the code's offset from SIM_1, used to index `f.slots`.
                val slot = code - SIM_1
                // The slot number fills the left 16 % of the width, and the dots take the
                // remaining 84 %, shifted right.
                text(f, (slot + 1).toString(), cx - w * 0.42f, cy, w * 0.16f, h * 0.55f, s.valueWeight, f.fg)
                dots(f, f.slots[slot], cx + w * 0.08f, cy, w * 0.84f, h)
            }
            POWER, RUNNING -> {
                // The preview shows a sample of 18 W. A NaN reading shows "--W".
                val watts = if (f.preview) 18f else TrioState.sChargePowerW
                // Locale.US keeps a dot as the decimal separator, whatever the device locale.
                text(f, if (watts.isNaN()) "--W" else String.format(Locale.US, "%.1fW", watts), cx, cy, w, 30f * k, s.perfWeight, f.fg)
            }
            TEMP -> {
                // Int.MIN_VALUE marks "no reading". It draws "--°" and never counts as hot.
                val temp = if (f.preview) 36 else TrioState.sBatteryTempC
                val hot = temp != Int.MIN_VALUE && temp >= s.tempThreshold
                // The hot colour is chosen by how bright the foreground is, as the ink is chosen
                // in `drawInto`.
                val color = if (!hot) f.fg else if (isDarkBackground(f.fg)) s.highTempOnDark else s.highTempOnLight
                text(f, if (temp == Int.MIN_VALUE) "--°" else "$temp°", cx, cy, w, 30f * k, s.perfWeight, color)
            }
            FPS -> {
                val fps = if (f.preview) 120 else TrioState.sFps
                // A frame rate of 0 or below shows "--".
                text(f, if (fps > 0) fps.toString() else "--", cx, cy, w, 30f * k, s.perfWeight, f.fg)
            }
        }
    }

    // Centred text, shrunk to fit the width; a type's last character may be drawn smaller.
    private fun text(f: Frame, value: String, cx: Float, cy: Float, w: Float, size: Float, weight: Int, color: Int, suffixScale: Int = 100) {
        // An empty string or a size of 0 or below draws nothing.
        if (value.isEmpty() || size <= 0f) return
        fill(color)
        paint.typeface = typefaceFor(weight)
        paint.textSize = size
        // The suffix shrinks only when suffixScale is below 100, the text has at least two
        // characters and it starts with a digit: "5G" qualifies, "LTE" does not.
        val shrink = TrioGeometry.hasShrunkSuffix(value, suffixScale)
        val head = if (shrink) value.dropLast(1) else value
        val tail = if (shrink) value.takeLast(1) else ""
        // The width counts the tail at its reduced size.
        var width = paint.measureText(head) + paint.measureText(tail) * suffixScale / 100f
        if (width > w) {
            // The font scales down in proportion: text 60 wide in a 40-wide box drops to two
            // thirds of the size.
            paint.textSize = size * w / width
            width = w
        }
        val fm = paint.fontMetrics
        // Ascent is negative, so this puts the midpoint between ascent and descent on cy.
        val baseline = cy - (fm.ascent + fm.descent) / 2f
        val x = cx - width / 2f
        f.c.drawText(head, x, baseline, paint)
        if (tail.isNotEmpty()) {
            // The head's width is measured at the fitted size, before the tail's size change, so
            // the tail starts where the head ends.
            val headWidth = paint.measureText(head)
            // The tail shrinks relative to the size after fitting, not to the requested size.
            paint.textSize *= suffixScale / 100f
            f.c.drawText(tail, x + headWidth, baseline, paint)
        }
    }

    // The unlit colour: the foreground at the settings' track opacity.
    private fun track(fg: Int, s: TrioSettings): Int =
        Color.argb(s.trackAlpha * Color.alpha(fg) / 255, Color.red(fg), Color.green(fg), Color.blue(fg))

    /** The Wi-Fi fan alone, as the glyph draws it, centred on ([cx], [cy]) and [size] high. */
    fun drawWifi(canvas: Canvas, cx: Float, cy: Float, size: Float, wifiLevel: Int, fg: Int, s: TrioSettings) =
        synchronized(this) { wifi(canvas, cx, cy, size, wifiLevel, fg, track(fg, s), s.arcStroke) }

    /**
     * Unpacks the frame's level, colours and arc stroke for the shared Wi-Fi drawing.
     */
    private fun wifi(f: Frame, cx: Float, cy: Float, size: Float) =
        wifi(f.c, cx, cy, size, f.wifiLevel, f.fg, f.track, f.s.arcStroke)

    // Wi-Fi fan: a dot and three arcs, lit up to the level.
    private fun wifi(c: Canvas, cx: Float, cy: Float, size: Float, wifiLevel: Int, fg: Int, track: Int, arcStroke: Int) {
        // The dot sits 0.38 × size below the centre, and the arcs rise from it.
        val baseY = cy + size * 0.38f
        // arcStroke is set for a 48-unit fan, so the line width scales with size.
        val width = arcStroke * size / 48f
        for (i in 1..3) {
            val r = size * 0.25f * i
            // Arc i lights when the level exceeds i: level 2 lights only the inner arc, and all
            // three need level 4. The dot lights at any level of 0 or more.
            stroke(if (wifiLevel > i) fg else track, width)
            arcBox.set(cx - r, baseY - r, cx + r, baseY + r)
            // In Android's clockwise angles, 225° to 315° is the upper quarter, centred straight
            // up.
            c.drawArc(arcBox, 225f, 90f, false, paint)
        }
        fill(if (wifiLevel >= 0) fg else track)
        // The dot keeps a radius of at least 7 % of the size, so thin strokes still leave it
        // visible.
        c.drawCircle(cx, baseY - width * 0.2f, max(width * 0.8f, size * 0.07f), paint)
    }

    // Signal dots in a row: signal_columns dots, lit up to the level (0..4; -1 = none).
    private fun dots(f: Frame, level: Int, cx: Float, cy: Float, w: Float, h: Float) {
        // Only 4 or 5 columns are drawn; `lit()` scales the 0..4 level onto them (level 3 with 5
        // dots lights (15 + 2) / 4 = 4).
        val n = f.s.signalColumns.coerceIn(4, 5)
        val lit = lit(level, n)
        // The radius is capped by the height and by the width, so n dots spaced 2.8 r apart fit.
        // dotScale then resizes them.
        val r = min(h * 0.3f, w / (n * 2.8f)) * f.s.dotScale / 100f
        val step = min(w / n, r * 2.8f)
        // Starts the first dot half a row-width left of cx, so the row is centred.
        var x = cx - step * (n - 1) / 2f
        for (i in 0 until n) {
            fill(if (i < lit) f.fg else f.track)
            f.c.drawCircle(x, cy, r, paint)
            x += step
        }
    }

    // How many of n bars or dots a signal level (0..4; -1 = none) lights.
    private fun lit(level: Int, n: Int) = if (level < 0) 0 else (level * n + 2) / 4

    /**
     * Seven x,y pairs in a unit square, traced in order as the bolt's closed outline.
     */
    private val BOLT_SHAPE = floatArrayOf(0.62f, 0f, 0.08f, 0.58f, 0.44f, 0.58f, 0.34f, 1f, 0.92f, 0.38f, 0.56f, 0.38f, 0.72f, 0f)

    // Lightning bolt; while charging it pulses, fills (flow) or flickers (spark).
    private fun bolt(f: Frame, cx: Float, cy: Float, size: Float) {
        // Quick charging doubles the animation speed.
        val speed = f.s.boltSpeed / 100f * if (f.quick) 2f else 1f
        // The phase runs 0..1 once every 1200 / speed ms (1.2 s at speed 100). The preview and
        // animation 0 hold it at 0.5.
        val phase = if (f.preview || f.s.boltAnim == 0) 0.5f else (SystemClock.uptimeMillis() * speed / 1200f) % 1f
        var scale = size
        // Animation 3 pulses the size by ±12 % along a sine of the phase.
        if (f.s.boltAnim == 3) scale *= 1f + 0.12f * sin(2f * PI.toFloat() * phase)
        path.reset()
        for (i in BOLT_SHAPE.indices step 2) {
            // The bolt is 0.62 as wide as it is high.
            val x = cx + (BOLT_SHAPE[i] - 0.5f) * scale * 0.62f
            val y = cy + (BOLT_SHAPE[i + 1] - 0.5f) * scale
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        // While charging the bolt takes the role ink; otherwise it takes the foreground.
        val color = if (f.charging) f.ink else f.fg
        // Animation 2 draws a track-coloured bolt and then the coloured bolt clipped to a band
        // that rises with the phase. At phase 0 the band's top is at the bolt's bottom (nothing
        // lit), and at phase 1 it is at the bolt's top.
        if (f.s.boltAnim == 2) {
            fill(f.track)
            f.c.drawPath(path, paint)
            f.c.save()
            f.c.clipRect(cx - scale, cy + scale / 2f - scale * phase, cx + scale, cy + scale)
            fill(color)
            f.c.drawPath(path, paint)
            f.c.restore()
            // Returns so that the unclipped full-colour draw below doesn't cover the fill.
            return
        }
        fill(color)
        // Animation 1 flickers the alpha between 40 % and 100 % of the colour's own alpha.
        if (f.s.boltAnim == 1) paint.alpha = (Color.alpha(color) * (0.4f + 0.6f * abs(sin(PI.toFloat() * phase)))).roundToInt()
        f.c.drawPath(path, paint)
    }

    // ---------- Stacked signal outside the ring ----------

    private fun labelAbove(a: TrioAppearance) = a.stackTypeShown() && a.stackLabel == 1

    /** out[0] = bars of the first (or data) SIM, out[1] = the second SIM's level or -1. */
    fun outSignalLevels(dataSimOnly: Boolean, mobileLevel: Int, slotLevels: IntArray, dataSlot: Int, sims: Int, out: IntArray) {
        // The data slot is used only in data-only mode and when it indexes `slotLevels`; otherwise
        // slot 0 is used.
        val slot = if (dataSimOnly && dataSlot in slotLevels.indices) dataSlot else 0
        // A slot level below 0 falls back to `mobileLevel`.
        out[0] = slotLevels.getOrElse(slot) { -1 }.takeIf { it >= 0 } ?: mobileLevel
        // The second level is −1 in data-only mode or when sims has no bit 2. `drawOutSignal`
        // reads −1 as a single card.
        out[1] = if (!dataSimOnly && sims and 2 != 0) slotLevels.getOrElse(1) { -1 } else -1
    }

    /** The same for one card and two: drawOutSignal fits the second card's dots or bars inside the bars' height. */
    fun outSignalHeight(a: TrioAppearance, outSignalSize: Int, density: Float): Int =
        (outSignalSize * density * (if (labelAbove(a)) 1.45f else 1f)).roundToInt().coerceAtLeast(1)

    fun outSignalWidth(height: Int, a: TrioAppearance, type: String?, type2: String?, dual: Boolean): Int {
        // A label above the bars makes the view 1.45 times the bars' height, so dividing recovers
        // it: 29 gives 20.
        val barsH = if (labelAbove(a)) height / 1.45f else height.toFloat()
        // Each column is 0.27 of the bars' height wide: 5 columns at 20 high make 27.
        val barsW = barsH * a.settings.signalColumns.coerceIn(4, 5) * 0.27f
        if (!a.stackTypeShown()) return barsW.roundToInt().coerceAtLeast(1)
        // Measuring uses the shared paint, so it takes the lock.
        val labelW = synchronized(this) {
            paint.typeface = typefaceFor(a.typeWeight)
            paint.textSize = labelSize(a, barsH, dual)
            max(paint.measureText(type ?: ""), if (dual) paint.measureText(type2 ?: "") else 0f)
        }
        // Above: the wider of bars and label. Beside: both widths plus a gap of 0.15 × the bars'
        // height.
        val w = if (a.stackLabel == 1) max(barsW, labelW) else barsW + labelW + barsH * 0.15f
        return w.roundToInt().coerceAtLeast(1)
    }

    /**
     * Labels above use 0.42 of the bars' height. Labels beside use 0.62, or 0.46 when two labels
     * share the height.
     */
    private fun labelSize(a: TrioAppearance, barsH: Float, dual: Boolean): Float =
        if (a.stackLabel == 1) barsH * 0.42f else barsH * if (dual) 0.46f else 0.62f

    /**
     * Cellular bars of the first SIM, with the second SIM's level as a dot row under them
     * (stack_style 0) or a second row of bars (1), and the type labels left of or above them.
     */
    fun drawOutSignal(canvas: Canvas, w: Int, h: Int, bars: Int, dots: Int, fg: Int, a: TrioAppearance, type: String?, type2: String?) =
        synchronized(this) {
            val s = a.settings
            val track = track(fg, s)
            // A dots level of 0 or more means a second card; −1 comes from `outSignalLevels` for a
            // single one.
            val dual = dots >= 0
            val above = labelAbove(a)
            val barsH = if (above) h / 1.45f else h.toFloat()
            val barsW = barsH * s.signalColumns.coerceIn(4, 5) * 0.27f
            var left = 0f
            if (a.stackTypeShown()) {
                fill(fg)
                paint.typeface = typefaceFor(a.typeWeight)
                paint.textSize = labelSize(a, barsH, dual)
                val labels = listOfNotNull(type, if (dual) type2 else null)
                if (above) {
                    // Both labels go on one line, and a baseline at −ascent puts the text's top at
                    // y = 0.
                    canvas.drawText(labels.joinToString(" "), 0f, -paint.fontMetrics.ascent, paint)
                } else {
                    // Each label is centred vertically in its share of the bars' height.
                    val lineH = barsH / max(1, labels.size)
                    labels.forEachIndexed { i, label ->
                        canvas.drawText(label, 0f, (h - barsH) + lineH * i + lineH / 2f - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2f, paint)
                    }
                    // Labels beside the bars push the bars to the right edge.
                    left = w - barsW
                }
            }
            val top = h - barsH
            val n = s.signalColumns.coerceIn(4, 5)
            val rows = if (dual && s.stackStyle == 1) 2 else 1
            // With style 0 the bars take 72 % of the height, leaving the bottom for the dot row.
            // With style 1 the two rows split the height.
            val rowH = if (dual && s.stackStyle == 0) barsH * 0.72f else barsH / rows
            val colW = barsW / n
            for (row in 0 until rows) {
                val level = if (row == 0) bars else dots
                val lit = lit(level, n)
                val bottom = top + rowH * (row + 1)
                for (i in 0 until n) {
                    fill(if (i < lit) fg else track)
                    // Bar i is (i + 1)/n of the row high, giving rising steps.
                    val barTop = bottom - rowH * (i + 1) / n
                    // Each bar is inset 14 % of the column width on both sides and lifted 4 % of
                    // the row height off the row's bottom.
                    canvas.drawRoundRect(left + colW * i + colW * 0.14f, barTop, left + colW * (i + 1) - colW * 0.14f, bottom - rowH * 0.04f, colW * 0.2f, colW * 0.2f, paint)
                }
            }
            if (dual && s.stackStyle == 0) {
                val r = barsH * 0.1f * s.outDotSize / 100f
                val lit = lit(dots, n)
                for (i in 0 until n) {
                    fill(if (i < lit) fg else track)
                    // Dots are centred in the columns along the bottom edge. The radius is capped
                    // at 45 % of a column width, and the centre height by 14 % of the bars'
                    // height.
                    canvas.drawCircle(left + colW * (i + 0.5f), h - min(r, barsH * 0.14f), min(r, colW * 0.45f), paint)
                }
            }
        }
}
