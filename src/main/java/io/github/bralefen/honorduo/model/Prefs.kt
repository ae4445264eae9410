/*
 * Converts stored setting values into well-formed ones, using pure functions and constants that
 * keep no state. Style numbers are normalized with fallbacks, keys can carry a per-style suffix,
 * and layouts and the out-of-ring order travel as delimited strings. The decoders never fail: null
 * or malformed input yields empty zones or the default order. migrateLayout unpacks the older
 * integer layouts and writes them through encodeLayout, so the migrated string is then read by
 * decodeLayout like any other.
 */
package io.github.bralefen.honorduo.model

// Settings keys and codecs shared by the app (writer) and the module (reader).
object Prefs {
    /** SharedPreferences group the app writes and the module reads as remote preferences. */
    const val GROUP = "trio_settings"

    /** Broadcast the app sends to SystemUI; its extras are the Bundle of changed keys. */
    const val ACTION = "io.github.bralefen.honorduo.action.SETTINGS_CHANGED"

    // The stored formats are not recorded anywhere, so these are plain schemes:
    // styled key = base + "#" + style (plain keys hold no '#'); layout = zones split by '|',
    // codes inside a zone by ','; out order = "1,2,3".
    private const val STYLE_MARK = '#'

    /** Layout code of the retired meter; old layouts may still hold it. */
    private const val RETIRED_METER = 13

    /**
     * Highest valid part code. decodeLayout drops anything outside 1..MAX_CODE, which also removes
     * the retired code 13.
     */
    private const val MAX_CODE = 12
    /**
     * Every decoded or encoded layout has exactly this many zones, however many '|' parts the
     * string holds.
     */
    private const val ZONES = 3

    /**
     * The default permutation. decodeOutOrder appends its missing entries, and encodeOutOrder
     * writes it for a null order.
     */
    @JvmField val OUT_DEFAULT_ORDER = intArrayOf(1, 2, 3)

    /**
     * coerceIn throws IllegalArgumentException when lo is greater than hi, so callers must pass an
     * ordered range.
     */
    @JvmStatic fun clamp(v: Int, lo: Int, hi: Int): Int = v.coerceIn(lo, hi)

    /** 0 ring, 1 rect, 2 capsule; anything else is ring. */
    @JvmStatic fun normalizeTrioStyle(v: Int): Int = if (v in 0..2) v else 0

    /** Three nav styles; anything else is the default 1. */
    @JvmStatic fun normalizeNavStyle(v: Int): Int = if (v in 0..2) v else 1

    /** Three label modes; anything else is the default 0. */
    @JvmStatic fun normalizeNavLabels(v: Int): Int = if (v in 0..2) v else 0

    /**
     * Upper bound of the value size by style: ring 56, capsule 50, and rect or any other number
     * 44.
     */
    @JvmStatic fun maxValueSize(style: Int): Int = when (style) {
        0 -> 56
        2 -> 50
        else -> 44
    }

    @JvmStatic fun maxClockSize(style: Int): Int = if (style == 2) 50 else 44

    @JvmStatic fun maxTypeSize(style: Int): Int = if (style == 2) 50 else 44

    /** The key a setting is stored under for one trio style. */
    @JvmStatic fun styledKey(base: String, style: Int): String = base + STYLE_MARK + style

    /**
     * True for a key that ends in '#' plus only digits and has a non-empty base. For example,
     * "size#2" and "size#0" match, but "#2", "size#" and "size" do not.
     */
    @JvmStatic fun isCapsuleKey(key: String): Boolean {
        val at = key.lastIndexOf(STYLE_MARK)
        // at > 0 requires a base before the mark. at < length - 1 requires at least one character
        // after it, which matters because all{} on an empty string is true.
        return at > 0 && at < key.length - 1 && key.substring(at + 1).all { it.isDigit() }
    }

    /**
     * Inverse of styledKey for suffixed keys: "size#2" gives "size". A key without a valid suffix
     * comes back unchanged.
     */
    @JvmStatic fun styledBase(key: String): String =
        if (isCapsuleKey(key)) key.substring(0, key.lastIndexOf(STYLE_MARK)) else key

    /** Always three zones; junk, unknown and repeated codes are dropped. */
    @JvmStatic fun decodeLayout(s: String?): Array<IntArray> {
        // One set spans all three zones, so a code repeated in a later zone is dropped there and
        // stays only in the first zone that lists it.
        val seen = HashSet<Int>()
        // Null decodes like an empty string, into three empty zones; any parts beyond the third
        // are ignored.
        val parts = (s ?: "").split('|')
        return Array(ZONES) { z ->
            val zone = parts.getOrNull(z) ?: ""
            // For example, "3,x,4|4,1" gives [3,4], [1] and []: x fails toIntOrNull, the second 4
            // is a repeat, and the missing third part is empty.
            zone.split(',').mapNotNull { it.trim().toIntOrNull() }
                .filter { it in 1..MAX_CODE && seen.add(it) }
                .toIntArray()
        }
    }

    /**
     * Always writes exactly three parts joined by '|'. A null array or a missing zone becomes an
     * empty part, and extra zones are ignored, so [[3,4],[1]] gives "3,4|1|".
     */
    @JvmStatic fun encodeLayout(zones: Array<IntArray>?): String =
        (0 until ZONES).joinToString("|") { z -> zones?.getOrNull(z)?.joinToString(",") ?: "" }

    /**
     * Layout string from the legacy packed ints (decimal strings, null when absent). `ring_slots_v2`
     * holds two 4-bit codes per zone (zone z, slot k at bit 8z + 4k); the older `ring_slots` one
     * 4-bit code per zone (bit 4z). A code of 0 is an empty slot.
     */
    @JvmStatic fun migrateLayout(v2: String?, v1: String?): String {
        // Absent or non-numeric strings become null, and v2 is used whenever it parses, even if v1
        // is also set.
        val packed2 = v2?.toIntOrNull()
        val packed1 = v1?.toIntOrNull()
        val zones = Array(ZONES) { z ->
            when {
                // For example, packed2 = 833 (0x341) gives zone 0 the nibbles at bits 0 and 4,
                // which are 1 and 4. Zone 1 gets 3 and 0 and zone 2 gets 0 and 0, so after zeros
                // are dropped the result is "1,4|3|".
                packed2 != null -> intArrayOf(nibble(packed2, 8 * z), nibble(packed2, 8 * z + 4))
                // The older form has one code per zone, at bits 0, 4 and 8.
                packed1 != null -> intArrayOf(nibble(packed1, 4 * z))
                else -> IntArray(0)
            }.filter { it != 0 }.toIntArray()
        }
        // Codes are neither deduplicated nor range-checked here; decodeLayout applies those rules
        // when the string is decoded.
        return encodeLayout(zones)
    }

    /**
     * ushr shifts in zeros and the mask keeps four bits, so even a negative packed value yields a
     * nibble in 0..15.
     */
    private fun nibble(v: Int, shift: Int): Int = (v ushr shift) and 0xF

    /**
     * Splits on both separators so the retired code is found in any zone; null is never a match.
     */
    @JvmStatic fun mentionsRetiredMeter(layout: String?): Boolean =
        layout != null && layout.split('|', ',').any { it.trim().toIntOrNull() == RETIRED_METER }

    /** Always a permutation of 1, 2, 3: junk and repeats dropped, missing slots appended. */
    @JvmStatic fun decodeOutOrder(s: String?): IntArray {
        // LinkedHashSet keeps first-seen order and ignores repeats.
        val order = LinkedHashSet<Int>()
        (s ?: "").split(',').mapNotNull { it.trim().toIntOrNull() }.filter { it in 1..3 }.forEach { order.add(it) }
        // Adding 1, 2 and 3 afterwards appends only the missing ones, so "3,3,x" gives [3,1,2] and
        // null gives [1,2,3].
        OUT_DEFAULT_ORDER.forEach { order.add(it) }
        return order.toIntArray()
    }

    /**
     * Writes the array as given, without the checks decodeOutOrder applies; a null order writes
     * "1,2,3".
     */
    @JvmStatic fun encodeOutOrder(order: IntArray?): String = (order ?: OUT_DEFAULT_ORDER).joinToString(",")

    /** MOBILE, SIM_1 and SIM_2 are signal rows. */
    @JvmStatic fun isSignalRow(code: Int): Boolean = code == 2 || code == 7 || code == 8

    /** The centre zone takes no signal row. */
    @JvmStatic fun zoneAccepts(zoneIndex: Int, code: Int): Boolean = !(zoneIndex == 1 && isSignalRow(code))
}
