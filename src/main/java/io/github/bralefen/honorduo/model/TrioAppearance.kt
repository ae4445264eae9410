/*
 * Turns one TrioSettings snapshot into an immutable object that the drawing code queries. Style
 * and mode numbers become booleans, and the zone layout is fixed once at construction. ring,
 * capsule and rect each resolve the parts for the current state, meaning charging, Wi-Fi level,
 * network type and SIM bitmask, and package the result for their style. drawsPart runs the same
 * resolution for a single code, so its answer matches what those builders produce. The placed,
 * owns and folds helpers decide which native views are taken over, and they depend on the layout
 * and toggles rather than on the live state.
 */
package io.github.bralefen.honorduo.model

import io.github.bralefen.honorduo.render.TrioZones

/**
 * What the settings mean for the glyph: the style, which part sits in which zone for a device
 * state, what we draw outside the ring and which native views we take over.
 *
 * Zones (TOP, CENTRE, BOTTOM) hold ordered lists of part codes (1 wifi, 2 mobile, 3 value, 4 bolt,
 * 5 type, 6 clock, 7 SIM 1, 8 SIM 2, 9 power, 10 temperature, 11 running power, 12 fps); a zone
 * shows the first part that is available in the given state. The rect style has no slots: its
 * parts follow the toggles.
 */
class TrioAppearance private constructor(@JvmField internal val settings: TrioSettings) {
    @JvmField val glyph = settings.enabled
    /**
     * Any stored style outside 0..2 becomes ring, so exactly one of ring, rect and capsule is
     * true.
     */
    @JvmField val style = Prefs.normalizeTrioStyle(settings.trioStyle)
    @JvmField val ring = style == 0
    @JvmField val rect = style == 1
    @JvmField val capsule = style == 2
    /**
     * Ring and capsule use the zone layout; rect ignores it and follows the toggles.
     */
    @JvmField val slotted = style != 1
    @JvmField val ringStroke = settings.ringStroke
    @JvmField val antiBurnIn = settings.antiBurnIn

    @JvmField val mobile = settings.showMobile
    @JvmField val value = settings.showValue
    @JvmField val boltWanted = settings.showBolt
    @JvmField val showSim1 = settings.showSim1
    @JvmField val showSim2 = settings.showSim2
    @JvmField val dataSimOnly = settings.dataSimOnly
    @JvmField val roleColors = settings.roleColors
    /**
     * Clamped to 0..2, so a stored 5 becomes 2. Mode 0 shows the type nowhere, 1 shows it in the
     * ring and 2 shows it outside.
     */
    @JvmField val typeMode = Prefs.clamp(settings.mobileTypeMode, 0, 2)
    @JvmField val typeInRing = typeMode == 1
    @JvmField val typeOutOfRing = typeMode == 2
    /**
     * Needs both the mobile toggle and signalMode 1; any other signalMode keeps the signal in the
     * ring. With mobile off, both this flag and signalInRing are false.
     */
    @JvmField val signalOutOfRing = mobile && settings.signalMode == 1
    private val signalInRing = mobile && !signalOutOfRing
    @JvmField val stackedSignal = settings.stackedSignal
    @JvmField val stackLabel = settings.stackLabel

    @JvmField val perfFps = settings.perfFps
    @JvmField val perfPower = settings.perfPower
    @JvmField val perfRunning = settings.perfRunning
    @JvmField val perfTemp = settings.perfTemp
    @JvmField val perfTempChargingOnly = settings.perfTempChargingOnly
    @JvmField val perfLineGap = settings.perfLineGap.toFloat()
    @JvmField val perfScale = settings.perfScale
    @JvmField val tempThreshold = settings.tempThreshold
    @JvmField val highTempOnDark = settings.highTempOnDark
    @JvmField val highTempOnLight = settings.highTempOnLight

    @JvmField val outTypeMarginLeft = settings.outTypeMarginLeft
    @JvmField val outTypeMarginRight = settings.outTypeMarginRight
    @JvmField val outTypeSize = settings.outTypeSize
    @JvmField val outSignalSize = settings.outSignalSize
    @JvmField val outSignalMargin = settings.outSignalMargin
    /**
     * The encode-decode round trip turns a null, short or repeated stored order into a permutation
     * of 1..3, held in a new array rather than the one in settings.
     */
    @JvmField val outOrder: IntArray = Prefs.decodeOutOrder(Prefs.encodeOutOrder(settings.outOrder))
    @JvmField val typeSuffixScale = settings.typeSuffixScale
    @JvmField val typeWeight = settings.typeWeight

    @JvmField val clockDate = settings.clockDate
    @JvmField val clockWeekday = settings.clockWeekday
    @JvmField val clockLunar = settings.clockLunar
    @JvmField val clockSeconds = settings.clockSeconds
    @JvmField val clockDateFormat = settings.clockDateFormat
    @JvmField val clockWeekdayFormat = settings.clockWeekdayFormat
    @JvmField val clockSize = settings.clockSize
    @JvmField val clockWeight = settings.clockWeight
    @JvmField val clockWeekdayColorOnDark = settings.clockWeekdayColorOnDark
    @JvmField val clockWeekdayColorOnLight = settings.clockWeekdayColorOnLight
    @JvmField val clockDateColorOnDark = settings.clockDateColorOnDark
    @JvmField val clockDateColorOnLight = settings.clockDateColorOnLight
    @JvmField val clockLunarColorOnDark = settings.clockLunarColorOnDark
    @JvmField val clockLunarColorOnLight = settings.clockLunarColorOnLight
    @JvmField val clockTopOffsetX = settings.clockTopOffsetX
    @JvmField val clockBottomOffsetX = settings.clockBottomOffsetX
    @JvmField val clockLunarGap = settings.clockLunarGap
    @JvmField val clockRowGap = settings.clockRowGap

    /** The zones in use: the stored layout, or the toggles' default placement while it is empty. */
    @JvmField val ringZones: Array<IntArray> =
        if (slotted && settings.ringZones.any { it.isNotEmpty() }) TrioSettings.copyZones(settings.ringZones)
        else defaultZones()

    // An empty layout places the parts by the toggles; swap_wifi_value (valueCentred) puts the
    // value in the centre and wifi on top.
    private fun defaultZones(): Array<IntArray> {
        // Order inside a zone is priority, because resolve takes the first available code. By
        // default the centre therefore shows the bolt while charging and Wi-Fi otherwise, or the
        // top does when valueCentred swaps the zones.
        val top = ArrayList<Int>()
        val centre = ArrayList<Int>()
        if (settings.valueCentred) {
            top += listOf(BOLT, WIFI)
            centre += VALUE
        } else {
            top += VALUE
            centre += listOf(BOLT, WIFI)
        }
        // The type is appended last to the top zone, so it shows only when every earlier top part
        // is unavailable.
        if (typeInRing) top += TYPE
        // The bottom zone always lists mobile, then SIM 1, then SIM 2, so mobile wins whenever the
        // signal is in the ring.
        return arrayOf(top.toIntArray(), centre.toIntArray(), intArrayOf(MOBILE, SIM_1, SIM_2))
    }

    /** Resolved layouts, one per style; `parts` holds one code per zone, 0 = empty. */
    class Ring internal constructor(
        @JvmField val parts: IntArray,
        private val sweep: Float,
        private val arcStart: Float,
        private val gapStart: Float,
        private val gapEnd: Float,
    ) {
        fun sweep(): Float = sweep
        fun arcStart(): Float = arcStart
        fun gapStart(): Float = gapStart
        fun gapEnd(): Float = gapEnd
    }

    /**
     * dotsZone is a zone index 0..2, or -1 when the signal is not in the ring. dotsIn compares it
     * with the zone's ordinal, so -1 never matches.
     */
    class Capsule internal constructor(@JvmField val parts: IntArray, @JvmField internal val dotsZone: Int) {
        /** The capsule draws the mobile signal as dots; they take their zone before any part. */
        fun dotsIn(zone: TrioZones.Zone): Boolean = zone.ordinal == dotsZone
    }

    /**
     * Flags for the slotless rect style; each one says whether that part is drawn in the given
     * state.
     */
    class Rect internal constructor(
        @JvmField val bolt: Boolean,
        @JvmField val wifi: Boolean,
        @JvmField val type: Boolean,
        @JvmField val value: Boolean,
        @JvmField val dots: Boolean,
    )

    /**
     * Combines a part's toggle with the live readings. A wifiLevel below 0 means no Wi-Fi, and
     * sims is the slot bitmask (bit 0 for slot 1, bit 1 for slot 2). Codes without a case here are
     * never available.
     */
    private fun available(code: Int, charging: Boolean, wifiLevel: Int, mobileType: String, sims: Int): Boolean {
        return when (code) {
            WIFI -> settings.showWifi && wifiLevel >= 0
            MOBILE -> signalInRing
            VALUE -> value
            BOLT -> boltWanted && charging
            // The type needs a non-empty label. With typeHideOnWifi set, it also disappears
            // whenever Wi-Fi has a level of 0 or more.
            TYPE -> typeMode != 0 && mobileType.isNotEmpty() && !(settings.typeHideOnWifi && wifiLevel >= 0)
            CLOCK -> true
            // Infix and binds tighter than !=, so this tests (sims and 1) != 0; sims = 2 therefore
            // allows SIM 2 but not SIM 1.
            SIM_1 -> signalInRing && showSim1 && sims and 1 != 0
            SIM_2 -> signalInRing && showSim2 && sims and 2 != 0
            // POWER needs charging and RUNNING needs its absence, so the two are never available
            // in the same state.
            POWER -> charging
            // Temperature is available in every state unless perfTempChargingOnly limits it to
            // charging.
            TEMP -> !perfTempChargingOnly || charging
            RUNNING -> !charging
            FPS -> true
            else -> false
        }
    }

    /**
     * For each of the three zones, keeps the codes that are available in this state, in layout
     * order, and returns the first one, or 0 for an empty zone.
     */
    private fun resolve(level: Int, charging: Boolean, wifiLevel: Int, mobileType: String?, sims: Int): IntArray {
        val type = mobileType ?: ""
        return IntArray(3) { z ->
            val shown = ringZones[z].filter { available(it, charging, wifiLevel, type, sims) }
            // While charging the bolt takes the value's zone, unless the value is kept.
            val pick = if (BOLT in shown && VALUE in shown) {
                // For example, a zone [VALUE, BOLT] while charging resolves to BOLT, or to VALUE
                // when chargingShowsValue is set. This rule only applies when both sit in the same
                // zone, which the default layout never does.
                shown.filter { it != if (settings.chargingShowsValue) BOLT else VALUE }
            } else shown
            pick.firstOrNull() ?: 0
        }
    }

    fun ring(level: Int, charging: Boolean, wifiLevel: Int, mobileType: String?, simState: Int): Ring {
        val parts = resolve(level, charging, wifiLevel, mobileType, simState)
        // The arc opens at the bottom for a bottom part and breaks at the top for a top part.
        val opening = if (parts[2] != 0) RING_OPENING else 0f
        val sweep = 360f - opening
        val start = 90f + opening / 2f
        // top is the fraction of the sweep at which 270° falls, and gapStart and gapEnd are
        // fractions too, not degrees. With a bottom part, the sweep is 296 and the start 122, so
        // top = 148/296 = 0.5 and a top gap spans 0.5 ± 28/296, about 0.405 to 0.595. Without a
        // bottom part, the sweep is 360, the start 90, and top is again 0.5.
        val top = (270f - start) / sweep
        // With no top part, half is 0, so gapStart equals gapEnd and the arc has no break.
        val half = if (parts[0] != 0) RING_TOP_GAP / 2f / sweep else 0f
        return Ring(parts, sweep, start, top - half, top + half)
    }

    fun capsule(level: Int, charging: Boolean, wifiLevel: Int, mobileType: String?, simState: Int): Capsule {
        val parts = resolve(level, charging, wifiLevel, mobileType, simState)
        // The dots go to the first zone that lists MOBILE, or to the bottom zone when none does.
        // They are off (-1) whenever the signal is not in the ring.
        val dotsZone = if (!signalInRing) -1 else ringZones.indexOfFirst { MOBILE in it }.let { if (it < 0) 2 else it }
        // A resolved MOBILE is cleared because the capsule draws the signal as dots, not as a
        // part.
        for (z in parts.indices) if (parts[z] == MOBILE) parts[z] = 0
        return Capsule(parts, dotsZone)
    }

    /**
     * Rect ignores the zones. Bolt and Wi-Fi use the same availability as the slotted styles, the
     * type also needs mode 1, the value follows only its toggle, and the dots follow signalInRing.
     */
    fun rect(level: Int, charging: Boolean, wifiLevel: Int, mobileType: String?, simState: Int): Rect {
        val type = mobileType ?: ""
        return Rect(
            bolt = available(BOLT, charging, wifiLevel, type, simState),
            wifi = available(WIFI, charging, wifiLevel, type, simState),
            type = typeInRing && available(TYPE, charging, wifiLevel, type, simState),
            value = value,
            dots = signalInRing,
        )
    }

    /** Whether the glyph shows part `code` in that state. */
    fun drawsPart(code: Int, level: Int, charging: Boolean, wifiLevel: Int, mobileType: String?, sims: Int): Boolean {
        if (!glyph) return false
        // In rect, only the top occupant chosen by TrioZones.occupant, the value and the dots
        // count as drawn parts.
        if (rect) {
            val r = rect(level, charging, wifiLevel, mobileType, sims)
            val top = TrioZones.encodePart(TrioZones.occupant(TrioZones.Zone.TOP, this, r))
            return code == top || (code == VALUE && r.value) || (code == MOBILE && r.dots)
        }
        if (capsule) {
            // The dots take their zone before the part placed there, as drawCapsule draws them.
            val c = capsule(level, charging, wifiLevel, mobileType, sims)
            // MOBILE counts whenever dots are shown. Other codes count only outside the dots zone:
            // with a zone [SIM_1, MOBILE], a resolved SIM_1 there is reported as not drawn.
            return if (code == MOBILE) c.dotsZone >= 0 else c.parts.indices.any { it != c.dotsZone && c.parts[it] == code }
        }
        // Ring: a code is drawn exactly when resolve picks it for some zone.
        return code in resolve(level, charging, wifiLevel, mobileType, sims)
    }

    /** `code` is in the layout, so its reading is not repeated outside the glyph. */
    fun placed(code: Int): Boolean = slotted && ringZones.any { code in it }

    /**
     * Same test as placed, so it depends only on the layout and never on the live state.
     */
    fun hasRingPart(code: Int): Boolean = placed(code)

    fun capsuleRight(): Float = CAPSULE_BASE_RIGHT + settings.capsuleLength

    /**
     * Animates only while charging below 100% with the bolt toggle and animation on, and only
     * where the bolt can appear: always in rect, and in the slotted styles only when the layout
     * lists it.
     */
    fun animatesOutline(charging: Boolean, level: Int): Boolean =
        glyph && boltAnimates() && charging && level < 100 && (rect || placed(BOLT))

    /**
     * A boltAnim of 0 means the bolt does not animate.
     */
    fun boltAnimates(): Boolean = boltWanted && settings.boltAnim != 0

    fun typeAnywhere(): Boolean = typeMode != 0

    /** We draw the network type, so the native one is hidden. */
    fun ownsType(): Boolean = typeAnywhere() && (!signalOutOfRing || stackedSignal)

    /**
     * In rect, Wi-Fi is part of the glyph whenever its toggle is on; in the slotted styles, only
     * when the layout lists it.
     */
    fun ownsWifi(): Boolean = settings.showWifi && (rect || placed(WIFI))

    /** The signal is ours: in the glyph, or stacked outside it. */
    fun foldsMobile(): Boolean =
        mobile && if (signalOutOfRing) stackedSignal else rect || capsule || placed(MOBILE) || placed(SIM_1) || placed(SIM_2)

    /**
     * placed is false for every code in rect, so rect never hides the status clock.
     */
    fun hidesStatusClock(): Boolean = placed(CLOCK)

    /** The bar clock replaces the native one once it has more than the time to show. */
    fun drawsBarClock(): Boolean = clockDate || clockWeekday || clockSeconds

    fun drawsAnySimRow(): Boolean = (showSim1 && placed(SIM_1)) || (showSim2 && placed(SIM_2))

    fun perfPairShown(): Boolean = perfPower || perfTemp

    fun perfAnywhere(): Boolean = perfPairShown() || perfFps

    /**
     * perfScale is a percentage, so 100 gives 1.0 and 80 gives 0.8.
     */
    fun perfFit(): Float = perfScale / 100f

    fun perfTypeWeight(): Int = settings.perfWeight

    fun stackedOut(): Boolean = signalOutOfRing && stackedSignal

    /** The out-of-ring type is drawn inside the stacked signal. */
    fun stackTypeShown(): Boolean = stackedOut() && typeOutOfRing

    /** The type is placed as a reading in the glyph, so it needs no label of its own. */
    fun labelInReading(): Boolean = typeOutOfRing && placed(TYPE)

    companion object {
        // The part codes, 1..12; Prefs.decodeLayout accepts exactly this range.
        const val WIFI = 1
        const val MOBILE = 2
        const val VALUE = 3
        const val BOLT = 4
        const val TYPE = 5
        const val CLOCK = 6
        const val SIM_1 = 7
        const val SIM_2 = 8
        const val POWER = 9
        const val TEMP = 10
        const val RUNNING = 11
        const val FPS = 12

        // Degrees cut from the ring when a bottom part shows; ring() centres the cut on 90° by
        // starting at half of it past 90°.
        private const val RING_OPENING = 64f
        // Width in degrees of the top break, which ring() converts into a fraction of the sweep.
        private const val RING_TOP_GAP = 56f
        private const val CAPSULE_BASE_RIGHT = 112f

        // The constructor is private, so this is the only way to build an appearance; each call
        // makes a new one.
        @JvmStatic fun of(settings: TrioSettings): TrioAppearance = TrioAppearance(settings)
    }
}
