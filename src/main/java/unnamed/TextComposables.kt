/*
 * Rebuilds a material3 Text call from packed, boxed and masked arguments, so explicit-composer
 * code can draw text with any subset of parameters set. Each parameter is used only when its
 * defaults bit is clear; otherwise the library default is put in its place. Longs are unpacked
 * into Color and TextUnit, the overflow int is matched against the known TextOverflow values, and
 * the style is taken out of an np1 when needed. The finished call runs inside
 * g70.of(composer).compose.
 */
package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * material3 `Text` with its defaults mask, as the shrunk code calls it: the four parameters no
 * caller sets (autoSize, fontFamily, textDecoration, onTextLayout) are gone, but the mask keeps
 * their bits. Colours and text units come packed in longs, font style and alignment boxed, the
 * style as an [np1] or a `TextStyle`.
 */
object TextComposables {
    @JvmStatic
    fun text(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: FontWeight?,
        letterSpacing: Long,
        textAlign: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        style: Any?,
        composer: Any,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // A clear bit means the caller passed the value. For example, defaults = 0b100 sets bit 2,
        // so color falls back to Color.Unspecified while the other parameters are used.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        g70.of(composer).compose {
            Text(
                text = text,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (given(4)) textUnit(fontSize) else TextUnit.Unspecified,
                fontStyle = if (given(5)) fontStyle as FontStyle? else null,
                fontWeight = if (given(6)) fontWeight else null,
                letterSpacing = if (given(8)) textUnit(letterSpacing) else TextUnit.Unspecified,
                textAlign = if (given(10)) textAlign as TextAlign? else null,
                lineHeight = if (given(11)) textUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (given(12)) OVERFLOWS.first { it.hashCode() == overflow } else TextOverflow.Clip,
                softWrap = if (given(13)) softWrap else true,
                maxLines = if (given(14)) maxLines else Int.MAX_VALUE,
                minLines = if (given(15)) minLines else 1,
                style = if (given(17)) textStyle(style) else LocalTextStyle.current,
            )
        }
    }

    /**
     * The overflow int is matched by hashCode, which for this value class is its int; an int that
     * matches none makes first throw NoSuchElementException.
     */
    private val OVERFLOWS = listOf(
        TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible, TextOverflow.StartEllipsis, TextOverflow.MiddleEllipsis,
    )

    /** A packed `TextUnit`: the unit in bits 32-39 (1 sp, 2 em), the float value in the low 32 bits. */
    private fun textUnit(packed: Long): TextUnit = when (packed and 0xFF_0000_0000L) {
        // E.g. 0x1_4180_0000 has unit 1 and low bits 0x41800000, giving 16.sp; unit 0 or any other
        // unit gives Unspecified.
        0x1_0000_0000L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
        0x2_0000_0000L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
        else -> TextUnit.Unspecified
    }

    /**
     * Any other type, or null, throws on the cast.
     */
    private fun textStyle(style: Any?): TextStyle = if (style is np1) style.style else style as TextStyle
}
