/*
 * Draws the trio into real ARGB bitmaps with Robolectric's native graphics and checks the pixels.
 * The first test checks that the ring and capsule styles produce ink and change with level and
 * charging, and that the ring's level arc fills clockwise from its start. The second test sends
 * the centre of each zone's box through TrioZones' view transform and expects zoneAt to find the
 * same zone again.
 */
package io.github.bralefen.honorduo.render

import android.graphics.Bitmap
import android.graphics.Canvas
import io.github.bralefen.honorduo.model.Prefs
import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrioRendererTest {
    /**
     * Every call passes the same fixed extra values, so bitmaps differ only in level, charging,
     * size and settings. The argument computed as level < 20 is false at level 20.
     */
    private fun draw(s: TrioSettings, level: Int, charging: Boolean, w: Int = 120, h: Int = 120): Bitmap {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        TrioRenderer.drawInto(Canvas(bitmap), w, h, level, charging, false, false, level < 20, 3, 3,
            intArrayOf(3, -1), "5G", 0xFFFFFFFF.toInt(), s, true)
        return bitmap
    }

    /**
     * Counts pixels whose alpha byte is non-zero, that is, anything drawn onto the transparent
     * bitmap.
     */
    private fun inked(b: Bitmap): Int {
        val px = IntArray(b.width * b.height)
        b.getPixels(px, 0, b.width, 0, 0, b.width, b.height)
        return px.count { it ushr 24 != 0 }
    }

    @Test
    fun ringAndCapsuleDrawTheirPartsAndFollowLevelAndCharging() {
        val ring = TrioSettings.defaults().apply { ringZones = Prefs.decodeLayout("3|4,1|2"); showWifi = true }
        val capsule = TrioSettings.defaults().apply { trioStyle = 2 }
        for (s in listOf(ring, capsule)) {
            // The width follows the style's host aspect at a height of 60, so the glyph fills the
            // bitmap.
            val w = (TrioGeometry.hostAspect(TrioAppearance.of(s)) * 60).toInt()
            val low = draw(s, 20, false, w, 60)
            val high = draw(s, 80, false, w, 60)
            val charging = draw(s, 80, true, w, 60)
            // Over 200 inked pixels shows that real drawing happened, not a blank frame.
            assertTrue(inked(low) > 200)
            assertFalse(low.sameAs(high))
            assertFalse(high.sameAs(charging))
        }
        // The ring's level arc runs clockwise from its start: at 50 % the left side is lit, the right is track.
        val half = draw(TrioSettings.defaults().apply { ringZones = Prefs.decodeLayout("||6") }, 50, false)
        // At 50 %, pixel (9, 62) on the left lies on the lit arc and is fully opaque. Pixel (110,
        // 62) on the right is track, drawn with alpha between 1 and 0x80.
        val left = half.getPixel(9, 62)
        val right = half.getPixel(110, 62)
        assertEquals(0xFF, left ushr 24)
        assertTrue(right ushr 24 in 1..0x80)
    }

    @Test
    fun transformMapsZonesOntoTheViewAndBack() {
        val a = TrioAppearance.of(TrioSettings.defaults().apply { trioStyle = 2 })
        // viewTransform may return null. A 300 by 100 view must give a transform.
        val v = TrioZones.viewTransform(300, 100, 0.1f, a)!!
        val out = FloatArray(2)
        for (zone in TrioZones.Zone.values()) {
            // Takes the first box of the zone and averages indexes 0 and 2 and indexes 1 and 3 to
            // get its centre in glyph coordinates.
            val box = TrioZones.boxes(zone, a)[0]
            TrioZones.toView(v, (box[0] + box[2]) / 2f, (box[1] + box[3]) / 2f, out)
            assertEquals(zone, TrioZones.zoneAt(v, a, out[0], out[1]))
        }
    }
}
