/*
 * Adds a custom battery glyph, extra readings drawn outside its ring and a painted two-line bar
 * clock to SystemUI status bar rows, by hooking SystemUI methods through libxposed. install
 * registers all hooks. Row inflate and attach hooks register a Row keyed by the battery's parent,
 * and layout, battery, signal and tint hooks lead into syncRow or invalidateHosts, which mount the
 * glyph, hide native views, and create, size and order the out views. hide records the visibility
 * SystemUI asked for so release can restore it, and a setVisibility hook hides again any owned
 * view SystemUI tries to show. The bar clock painter is kept in sBarClockView and refreshed by a
 * token-guarded handler loop; config changes and bar clock syncs are re-posted to the main looper.
 */
package io.github.bralefen.honorduo.hook

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.github.libxposed.api.XposedInterface
import io.github.libxposed.api.XposedModule
import io.github.bralefen.honorduo.model.TrioAppearance
import io.github.bralefen.honorduo.model.TrioConfig
import io.github.bralefen.honorduo.model.TrioState
import io.github.bralefen.honorduo.render.GlyphView
import io.github.bralefen.honorduo.render.TrioGeometry
import io.github.bralefen.honorduo.render.TrioRenderer
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Calendar
import java.util.Locale
import java.util.WeakHashMap
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

// Hooks mounted into the Honor SystemUI.
object TrioHooks {
    /**
     * Priority levels passed to XposedModule.log; 4, 5 and 6 are the android.util.Log INFO, WARN
     * and ERROR values.
     */
    internal const val LOG_INFO = 4
    internal const val LOG_WARN = 5
    internal const val LOG_ERROR = 6
    const val DEBUG_DUMP = false
    const val TAG = "HonorDuo"

    // Rows we drive: container = the battery's parent we add our views to,
    // battery = the native battery view we suppress and read from.
    internal class Row(
        @JvmField val row: ViewGroup,
        @JvmField val container: ViewGroup,
        @JvmField val battery: View,
        @JvmField val state: TrioState,
    ) {
        /**
         * Glyph mounted at the battery's slot, null before mountGlyph and again after
         * unmountGlyph; insertBefore anchors the out views on it when present and on the native
         * battery otherwise.
         */
        @JvmField var glyph: GlyphView? = null
        // Last realized style, to tell style switches apart from level updates.
        @JvmField var lastStyle: Int = -1
        // Standalone out-of-ring views for the movable readings; null while unused.
        @JvmField var signal: OutSignalView? = null
        /**
         * perf shows wattage and temperature rows, and fps shows the frame rate when it is not
         * stacked into perf; both are PerfLabel instances, created lazily and removed when their
         * text is empty or the feature is off.
         */
        @JvmField var perf: PerfLabel? = null
        @JvmField var fps: PerfLabel? = null
        @JvmField var type: OutTypeLabel? = null

        // Last readings display order applied to out-ring views.
        @JvmField var outOrderApplied: IntArray? = null

        // Anti-burn-in offset cycle; phase advances on each periodic shift.
        var burnInIndex = 0

        // One post at a time: layout ticks may request many syncs.
        @JvmField var syncPosted = false
        /**
         * Self-reposting shift task; syncRow queues the first run, and each run while anti-burn-in
         * stays on queues the next one 30 s later.
         */
        val burnInTask = object : Runnable {
            override fun run() {
                val appearance = TrioConfig.appearance()
                if (appearance.antiBurnIn) {
                    applyBurnInStep(this@Row)
                    // Removing before re-posting leaves at most one pending copy; once
                    // anti-burn-in is off the chain stops here and resetBurnIn returns every view
                    // to zero offset.
                    row.removeCallbacks(this)
                    row.postDelayed(this, 30_000L)
                } else {
                    resetBurnIn(this@Row)
                }
            }
        }
    }

    /**
     * Fallback end margin in dp for the signal view, used by syncSignal whenever the configured
     * outSignalMargin falls outside 0..16.
     */
    private const val OUT_VIEW_MARGIN_DP = 2

    // Custom-drawn signal for the out-of-ring style: full cellular bars with
    // an independent dot-sim overlay.
    internal class OutSignalView(context: Context) : View(context) {
        /**
         * bars is the first or data SIM level, kept at 0 or above by syncSignal; dots is the
         * second SIM level; type and type2 are the network type strings drawn with each card,
         * type2 null for a single card.
         */
        @JvmField var bars = 0
        @JvmField var dots = -1   // -1: none
        @JvmField var type: String? = null
        @JvmField var type2: String? = null
        @JvmField var host: TrioState? = null
        init {
            isClickable = false
            isFocusable = false
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        /**
         * Draws nothing until syncSignal sets host; the ink comes from the host state's
         * foreground, so the bars follow light and dark status bars.
         */
        override fun onDraw(canvas: Canvas) {
            val state = host ?: return
            TrioRenderer.drawOutSignal(
                canvas, width, height, bars, dots, state.foreground(),
                TrioConfig.appearance(),
                type, type2,
            )
        }
    }

    /**
     * Label used for both the perf rows and the FPS reading; with font padding off its height
     * comes from the ascent and descent, the same metrics perfLineHeight measures when sizing it.
     */
    internal class PerfLabel(context: Context) : TextView(context) {
        init {
            gravity = Gravity.CENTER
            includeFontPadding = false
            letterSpacing = -0.04f
        }
        @JvmField var host: TrioState? = null
    }

    internal class OutTypeLabel(context: Context) : TextView(context) {
        init {
            gravity = Gravity.CENTER
            setSingleLine(true)
            includeFontPadding = false
            letterSpacing = -0.04f
        }
        @JvmField var host: TrioState? = null
        /**
         * Suffix scale the current text was built with; -1 until the first applyOutTypeText, so
         * the first syncType with a non-empty type always builds the text.
         */
        @JvmField var suffixScale = -1
    }

    /**
     * One Row per registered SystemUI row view; register adds, drop removes, and find,
     * rowOfBattery and snapshot read it under the same lock.
     */
    private val ROWS = ArrayList<Row>()                     // guarded by itself
    // Hidden view → visibility the system wants, captured from setVisibility.
    private val REQUESTED = WeakHashMap<View, Int>()
    /**
     * Native views hidden as owned; applyIconVisibility releases those no longer inside an owned
     * container, and the weak references let views that went away be collected.
     */
    private val HIDDEN = ArrayList<WeakReference<View>>()

    // Resolved SystemUI view ids by name; 0 when missing.
    private val IDS = HashMap<String, Int>()
    /**
     * Set after the first resolveIds, even if some ids came back 0; noteRequested,
     * nativeSlotLevels and applyIconVisibility do nothing until then.
     */
    @Volatile private var sIdsResolved = false
    @Volatile private var sWifiId = 0
    @Volatile private var sMobileId = 0
    @Volatile private var sBatteryId = 0
    @Volatile internal var sClockId = 0
    @Volatile internal var sMobileGroupId = 0
    @Volatile internal var sMobileSignalId = 0
    /**
     * Module handle for log(level, …); messages before install are dropped.
     */
    @Volatile private var sModule: XposedModule? = null
    /**
     * Reflective handle on the unit view's mMobileType; hookTypeViews compares the updated view
     * against it.
     */
    @Volatile private var sUnitTypeField: Field? = null
    /**
     * Reflective handles on the row's capsule state, read by checkCapsuleAvoidanceAndRescue after
     * layout and alpha updates.
     */
    private var sCapsuleRightField: Field? = null
    private var sIsCapsuleShownField: Field? = null
    private var sIsColoredCapsuleShownField: Field? = null
    /**
     * Reflective handles read by setPivotXY; Refl.getInt falls back to 0 when a field is missing.
     */
    private var sOperatorWidth: Field? = null
    private var sPaddingLeft: Field? = null
    private var sPaddingRight: Field? = null
    /**
     * Native bar clock: its text size scales the painter, its colour supplies the ink, and
     * ensureBarClock inserts the painter at its index.
     */
    private var sBarClock: WeakReference<TextView>? = null
    // Painter we own, inserted beside the native clock.
    private var sBarClockView: BarClockView? = null
    /**
     * Last attached contents view; used to find the clock and the mobile group when no row holds
     * them, and as a root for settle.
     */
    @Volatile private var sContents: WeakReference<ViewGroup>? = null
    /**
     * sBarClockLoop gates the tick loop; sBarClockToken rises on each start and removal, so a
     * queued stepBarClock whose token is stale returns at once.
     */
    private var sBarClockLoop = false
    private var sBarClockToken = 0
    // Clip/padding overrides on the painter's ancestors, restored on removal.
    class Clipped(val group: ViewGroup, val children: Boolean, val padding: Boolean)
    private val sBarClockClipped = ArrayList<Clipped>()
    // Set while a deferred painter sync is posted.
    private var sBarClockPending = false
    /**
     * Perf text base size in dp; perfTextSize multiplies it by density and by
     * appearance.perfFit().
     */
    private const val PERF_TEXT_BASE_DP = 7.8f

    private const val PERF_MIN_SIZE_RATIO = 0.6f
    /**
     * Gaps in the bar clock are this fraction of a text size: gap(30f) is 2.4 px.
     */
    private const val BAR_CLOCK_GAP = 0.08f
    /**
     * lineHeight scales the ascent-to-descent span by this, so a 46 px span gives 39.56 px per
     * line.
     */
    private const val BAR_CLOCK_LINE_SPACING = 0.86f

    /**
     * When the painter has no width yet, solve caps the block at this share of display width: 1080
     * px gives 453.6 px.
     */
    private const val BAR_CLOCK_WIDTH_SHARE = 0.42f
    /**
     * Scratch Paint used only to read font metrics in perfLineHeight; it is never drawn with.
     */
    private val PERF_PROBE = Paint()
    /**
     * Ids for ALPHA_GROUP_NAMES, filled on the first capsule handling; names that don't resolve
     * are left out, so the array can be empty.
     */
    @Volatile private var sAlphaGroupIds: IntArray? = null

    /**
     * Minute ticks land this many milliseconds after the minute turns rather than exactly on it.
     */
    private const val BAR_CLOCK_MINUTE_LAG_MS = 250L
    /**
     * allowOverflow turns off clipping on at most this many ancestors of the painter.
     */
    private const val BAR_CLOCK_CLIP_DEPTH = 2

    /**
     * Row separator inside perf text; perfLines counts it to size the label.
     */
    private const val PERF_BREAK = '\n'
    /**
     * Id names, looked up in the context's package, of native icon groups whose visible children
     * handleCapsuleAvoidanceAndRescue may set back to full alpha.
     */
    private val ALPHA_GROUP_NAMES = arrayOf("statusIcons", "network_area_icons")

    // Anti-burn-in: our views shift by one dp around this nine-cell cycle every
    // 30 s, clamped inside the container's padding.
    private val BURN_IN_CELLS = arrayOf(
        0 to 0, 1 to 0, 1 to 1, 0 to 1, -1 to 1, -1 to 0, -1 to -1, 0 to -1, 1 to -1,
    )

    // Bar clock painter: weekday and time on the top line, date and lunar date
    // below, both lines centred.
    internal class BarClockView(context: Context) : View(context) {
        init {
            isClickable = false
            isFocusable = false
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        // Shared by measuring and drawing; textSize and typeface change per line, so solve and
        // onDraw set both before each measurement.
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // Native clock supplying the ink colour.
        private var inkHost: WeakReference<TextView>? = null
        // Texts from the last apply; an empty time makes solve zero the block and onDraw return
        // without drawing.
        private var time = ""
        private var date = ""
        private var weekday = ""

        private var lunar = ""
        private var weight = 600
        // Native clock colour at the last apply, used when inkHost has been collected; the three
        // colours below replace it on their own line only when non-zero.
        private var ink = 0
        private var weekdayColor = 0
        private var dateColor = 0

        private var lunarColor = 0
        // Requested time size before fitting; timeSize and lineSize are solve's fitted sizes,
        // lineSize always 0.74 of timeSize.
        private var baseSize = 0f
        private var timeSize = 0f
        private var lineSize = 0f
        private var blockWidth = 0f
        private var blockHeight = 0f
        // Height cap for the whole block, taken from the status bar height; 0 means no cap.
        private var maxHeight = 0
        // Pixel shifts added to the centred start of the top and bottom lines.
        private var topOffsetX = 0f
        private var bottomOffsetX = 0f

        // Minimum gaps between date and lunar text and between the two lines; gap() of the current
        // size is used when larger.
        private var lunarGap = 0f
        private var rowGap = 0f

        // Replaces every digit with 8, so "12:05" measures as "88:88" and the width kept for the
        // top line does not change from minute to minute.
        private fun widestSample(value: String): String =
            if (value.isEmpty()) value else buildString(value.length) {
                value.forEach { ch -> append(if (ch.isDigit()) '8' else ch) }
            }

        // Returns 0 for a non-positive size without touching paint; otherwise it leaves
        // paint.textSize set to size.
        private fun lineHeight(size: Float): Float {
            if (size <= 0f) return 0f
            paint.textSize = size
            val metrics = paint.fontMetrics
            return (metrics.descent - metrics.ascent) * BAR_CLOCK_LINE_SPACING
        }

        private fun gap(size: Float): Float =
            size * BAR_CLOCK_GAP

        // Fits the block in two passes: first the height against maxHeight, then the width against
        // the available width, scaling both sizes by each factor. blockWidth and blockHeight feed
        // onMeasure.
        private fun solve(availableWidth: Int) {
            if (time.isEmpty() || baseSize <= 0f) {
                timeSize = 0f
                lineSize = 0f
                blockWidth = 0f
                blockHeight = 0f
                return
            }
            paint.typeface = TrioRenderer.typefaceFor(weight)
            val showLines = date.isNotEmpty() || lunar.isNotEmpty()
            val configuredGap = max(rowGap, gap(baseSize))

            // If the two lines plus the gap need 80 px and maxHeight is 60, heightFit is 0.75, so
            // a 40 px baseSize gives timeSize 30 and lineSize 22.2.
            val heightFit = if (maxHeight <= 0) {
                1f
            } else {
                val contentHeight = lineHeight(baseSize) +
                    if (showLines) lineHeight(baseSize * 0.74f) + configuredGap else 0f
                if (contentHeight <= maxHeight) {
                    1f
                } else {
                    maxHeight / contentHeight
                }
            }
            // A 0 width, as on the first measure, falls back to the display share.
            val maxWidth = if (availableWidth > 0) availableWidth.toFloat() else
                resources.displayMetrics.widthPixels * BAR_CLOCK_WIDTH_SHARE
            timeSize = baseSize * heightFit
            lineSize = timeSize * 0.74f

            paint.textSize = lineSize
            val weekdayWidth = if (weekday.isEmpty()) 0f else
                paint.measureText(weekday) + gap(lineSize)
            val dateWidth = if (date.isEmpty()) 0f else paint.measureText(date)
            val lunarInterval = if (date.isNotEmpty() && lunar.isNotEmpty()) {
                max(lunarGap, gap(lineSize))
            } else {
                0f
            }
            val lunarWidth = if (lunar.isEmpty()) 0f else paint.measureText(lunar)

            paint.textSize = timeSize
            // The wider of the two lines decides; the top line uses the all-8 sample of the time
            // plus the weekday and its gap.
            val contentWidth = max(
                paint.measureText(widestSample(time)) + weekdayWidth,
                dateWidth + lunarInterval + lunarWidth,
            )
            // With contentWidth 500 and maxWidth 400 both sizes shrink by 0.8 and blockWidth
            // becomes exactly 400.
            val widthFit = if (maxWidth > 0f && contentWidth > maxWidth) maxWidth / contentWidth else 1f
            timeSize *= widthFit
            lineSize *= widthFit
            blockWidth = if (maxWidth > 0f && contentWidth > maxWidth) maxWidth else contentWidth
            // The gap in the height still comes from baseSize, not from the fitted sizes.
            blockHeight = lineHeight(timeSize) +
                if (showLines) lineHeight(lineSize) + configuredGap else 0f
        }

        // Only a weak reference is kept, so a painter that outlives the clock falls back to the
        // stored ink.
        fun bindInk(host: TextView) {
            inkHost = WeakReference(host)
        }

        // Called after SystemUI re-tints the bar; reads the clock's current colour and redraws.
        fun refreshInk() {
            val host = inkHost?.get() ?: return
            ink = host.currentTextColor
            invalidate()
        }

        // Takes all texts and styling at once; re-solves geometry only when
        // something changed.
        fun apply(
            time: String,
            date: String,
            weekday: String,
            lunar: String,
            weight: Int,
            ink: Int,
            weekdayColor: Int,
            dateColor: Int,
            lunarColor: Int,
            baseSize: Float,
            maxHeight: Int,
            topOffsetX: Float,
            bottomOffsetX: Float,
            lunarGap: Float,
            rowGap: Float,
        ) {
            // Nothing changed: skip the geometry solve and the relayout requests.
            if (
                this.time == time &&
                this.date == date &&
                this.weekday == weekday &&
                this.lunar == lunar &&
                this.weight == weight &&
                this.ink == ink &&
                this.weekdayColor == weekdayColor &&
                this.dateColor == dateColor &&
                this.lunarColor == lunarColor &&
                this.baseSize == baseSize &&
                this.maxHeight == maxHeight &&
                this.topOffsetX == topOffsetX &&
                this.bottomOffsetX == bottomOffsetX &&
                this.lunarGap == lunarGap &&
                this.rowGap == rowGap
            ) return
            val sameLayout = this.time.length == time.length &&
                this.date == date &&
                this.weekday == weekday &&
                this.lunar == lunar &&
                this.weight == weight &&
                this.baseSize == baseSize &&
                this.maxHeight == maxHeight &&
                this.topOffsetX == topOffsetX &&
                this.bottomOffsetX == bottomOffsetX &&
                this.lunarGap == lunarGap &&
                this.rowGap == rowGap
            this.time = time
            this.date = date
            this.weekday = weekday
            this.lunar = lunar
            this.weight = weight
            this.ink = ink
            this.weekdayColor = weekdayColor
            this.dateColor = dateColor
            this.lunarColor = lunarColor
            this.baseSize = baseSize
            this.maxHeight = maxHeight
            this.topOffsetX = topOffsetX
            this.bottomOffsetX = bottomOffsetX
            this.lunarGap = lunarGap
            this.rowGap = rowGap
            // Solves at the current width, or at the display share before the first layout.
            solve(if (width > 0) width else
                (resources.displayMetrics.widthPixels * BAR_CLOCK_WIDTH_SHARE).toInt())
            // The parent is asked too, since a new block size changes the painter's wrap-content
            // size.
            requestLayout()
            (parent as? View)?.requestLayout()
            invalidate()
        }

        // solve runs here again with the real width; an EXACTLY spec keeps its width, otherwise
        // the block's width plus padding is used, and both sides are at least 1 px.
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            solve(width)
            val contentWidth = ceil(blockWidth).toInt() + paddingLeft + paddingRight
            val contentHeight = ceil(blockHeight).toInt() + paddingTop + paddingBottom
            val measuredWidth = when {
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && width > 0 -> width
                else -> contentWidth.coerceAtLeast(1)
            }
            setMeasuredDimension(
                measuredWidth,
                contentHeight.coerceAtLeast(1),
            )
        }

        // Attaching triggers a sync, which refreshes the texts and starts the tick loop once the
        // painter is in a window.
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            syncBarClock()
        }

        // Only the current painter stops the loop; a stray painter leaving does not affect the one
        // in use.
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            if (sBarClockView === this) sBarClockLoop = false
        }

        // Draws from the sizes solve left behind; the top line is centred on its real text width,
        // not on the all-8 sample.
        override fun onDraw(canvas: Canvas) {
            if (time.isEmpty() || timeSize <= 0f) return
            paint.typeface = TrioRenderer.typefaceFor(weight)
            val host = inkHost?.get()
            // The live clock colour wins over the stored ink, so tint changes show on the next
            // draw without another apply.
            val dynamicInk = host?.currentTextColor ?: ink
            val secondaryInk = weekdayColor.takeIf { it != 0 } ?: dynamicInk
            val dateInk = dateColor.takeIf { it != 0 } ?: dynamicInk
            val lunarInk = lunarColor.takeIf { it != 0 } ?: dynamicInk

            val timeHeight = lineHeight(timeSize)
            val detailHeight = lineHeight(lineSize)
            val gapY = max(rowGap, gap(timeSize))
            val showLines = date.isNotEmpty() || lunar.isNotEmpty()
            // The gap here comes from timeSize, while solve used baseSize; the block is centred
            // vertically inside the padding.
            val blockHeight = (if (showLines) detailHeight + gapY else 0f) + timeHeight
            val top = (height + paddingTop - paddingBottom) / 2f - blockHeight / 2f
            val center = (width + paddingLeft - paddingRight) / 2f

            paint.textSize = lineSize
            val weekdayWidth = if (weekday.isEmpty()) 0f else paint.measureText(weekday) + gap(lineSize)
            val dateWidth = if (date.isEmpty()) 0f else paint.measureText(date)
            val lunarInterval = if (date.isNotEmpty() && lunar.isNotEmpty()) {
                max(lunarGap, gap(lineSize))
            } else {
                0f
            }
            val lunarWidth = if (lunar.isEmpty()) 0f else paint.measureText(lunar)
            paint.textSize = timeSize
            val topWidth = paint.measureText(time) + weekdayWidth
            val bottomWidth = dateWidth + lunarInterval + lunarWidth

            var x = center - topWidth / 2f + topOffsetX
            paint.textAlign = Paint.Align.LEFT
            if (weekday.isNotEmpty()) {
                paint.textSize = lineSize
                paint.color = secondaryInk
                // The weekday's line box ends where the time's line box ends, so the smaller
                // weekday sits on the lower part of the time line.
                canvas.drawText(
                    weekday,
                    x,
                    timeHeight - detailHeight + top - paint.fontMetrics.ascent,
                    paint,
                )
                x += paint.measureText(weekday) + gap(lineSize)
            }

            paint.textSize = timeSize
            paint.color = dynamicInk
            // Baselines are top minus ascent, since ascent is negative in font metrics.
            canvas.drawText(time, x, top - paint.fontMetrics.ascent, paint)

            if (showLines) {
                // The date and lunar line starts below the time line plus the row gap and is
                // centred on its own width plus bottomOffsetX.
                val detailTop = timeHeight + gapY + top
                var detailX = center - bottomWidth / 2f + bottomOffsetX
                paint.textSize = lineSize
                if (date.isNotEmpty()) {
                    paint.color = dateInk
                    canvas.drawText(date, detailX, detailTop - paint.fontMetrics.ascent, paint)
                    detailX += paint.measureText(date) + lunarInterval
                }
                if (lunar.isNotEmpty()) {
                    paint.color = lunarInk
                    canvas.drawText(lunar, detailX, detailTop - paint.fontMetrics.ascent, paint)
                }
            }
        }
    }

    // Set while we mutate native views, so our own writes are not recorded as requested.
    private val sSuppressWrite = object : ThreadLocal<Boolean>() {
        // Starts false on each thread, so setVisibility calls from any thread are recorded unless
        // wrapped in suppressWrite.
        override fun initialValue(): Boolean = false
    }

    /**
     * Order matters: config is installed before the listener and before the hooks, so the first
     * hooked calls can read the appearance.
     */
    fun install(module: XposedModule, loader: ClassLoader) {
        sModule = module
        TrioConfig.install(module)
        TrioConfig.addListener { applyConfigChange() }
        // Each hook helper returns how many hooks it installed, so the log reports the total that
        // took.
        log(
            module,
            "HonorDuo installed, hooks=" + (hookRow(module, loader) + hookBattery(module, loader) +
                hookVisibility(module) + hookSignalIcons(module, loader) + hookTypeViews(module, loader) +
                hookContents(module, loader) + hookClockFace(module, loader) + hookTint(module, loader) +
                hookPivotXY(module, loader)) + " enabled=" + TrioConfig.get().enabled,
        )
    }

    fun debugLog(): Boolean = TrioConfig.debugLog()

    /**
     * Drops messages until install sets sModule; failures inside module.log are swallowed, so
     * logging never breaks a hooked call.
     */
    fun log(level: Int, message: String) {
        val module = sModule ?: return
        try {
            module.log(level, TAG, message)
        } catch (_: Throwable) {
        }
    }

    private fun log(module: XposedModule, message: String) {
        try {
            module.log(LOG_INFO, TAG, message)
        } catch (_: Throwable) {
        }
    }

    /**
     * Returns 1 when the hook is installed and 0 when the method is missing or hooking throws, so
     * callers can add up the results.
     */
    private fun hook(module: XposedModule, method: Method?, id: String, hooker: XposedInterface.Hooker): Int {
        if (method == null) {
            log(module, "skip $id: method not found")
            return 0
        }
        return try {
            module.hook(method).setId(id).intercept(hooker)
            1
        } catch (e: Throwable) {
            log(module, "skip $id: $e")
            0
        }
    }

    // thisObject is the row container (HwSystemIcons itself).
    private fun hookRow(module: XposedModule, loader: ClassLoader): Int {
        // Hooks the row class for registration, layout-driven syncs, capsule changes and
        // detachment; the capsule fields are cached here for checkCapsuleAvoidanceAndRescue.
        val c = Refl.cls("com.android.systemui.statusbar.HwSystemIcons", loader)
        if (c == null) {
            log(module, "HwSystemIcons missing")
            return 0
        }
        // Registration runs after the original inflate so the battery view already exists for
        // register to find.
        var count = hook(module, Refl.method(c, "onFinishInflate"), "honorduo-row-inflate") { chain ->
            val result = chain.proceed()
            val target = chain.getThisObject()
            if (target is ViewGroup) register(target)
            result
        }
        count += hook(
            module,
            Refl.method(
                c, "onLayout",
                Boolean::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
            ),
            "honorduo-row-layout",
        ) { chain ->
            val result = chain.proceed()
            val target = chain.getThisObject()
            if (target is ViewGroup) {
                // Layout ticks only request a sync; requestSync merges many ticks into one posted
                // syncRow per row.
                find(target)?.let { requestSync(it) }
                checkCapsuleAvoidanceAndRescue(target)
            }
            result
        }
        sCapsuleRightField = Refl.field(c, "mCapsuleRight")
        sIsCapsuleShownField = Refl.field(c, "mIsCapsuleShown")
        sIsColoredCapsuleShownField = Refl.field(c, "mIsColoredCapsuleShown")
        // Matched by name and parameter count only, through methodNamed.
        count += hook(module, methodNamed(c, "updateIconsAlpha", 0), "honorduo-update-icons-alpha") { chain ->
            val result = chain.proceed()
            val target = chain.getThisObject()
            if (target is ViewGroup) checkCapsuleAvoidanceAndRescue(target)
            result
        }
        count += hook(module, methodNamed(c, "setCapsuleArea", 5), "honorduo-capsule-area") { chain ->
            val result = chain.proceed()
            val target = chain.getThisObject()
            if (target is ViewGroup) {
                // For setCapsuleArea, argument 1 is the shown flag and argument 2 the right edge;
                // a wrong type reads as false or 0.
                val shown = chain.getArg(1) as? Boolean ?: false
                val right = (chain.getArg(2) as? Number)?.toInt() ?: 0
                handleCapsuleAvoidanceAndRescue(target, shown, right)
            }
            result
        }
        count += hook(module, methodNamed(c, "setColoredCapsuleArea", 3), "honorduo-colored-capsule-area") { chain ->
            val result = chain.proceed()
            val target = chain.getThisObject()
            if (target is ViewGroup) {
                // setColoredCapsuleArea takes its arguments the other way round: right edge at 1,
                // shown flag at 2.
                val right = (chain.getArg(1) as? Number)?.toInt() ?: 0
                val shown = chain.getArg(2) as? Boolean ?: false
                handleCapsuleAvoidanceAndRescue(target, shown, right)
            }
            result
        }
        count += hook(module, Refl.method(c, "onAttachedToWindow"), "honorduo-row-attach") { chain ->
            val result = chain.proceed()
            val target = chain.getThisObject()
            // Attach registers again, so a row that was detached and dropped comes back; register
            // ignores rows it already holds.
            if (target is ViewGroup) register(target)
            result
        }
        count += hook(module, Refl.method(c, "onDetachedFromWindow"), "honorduo-row-detach") { chain ->
            val result = chain.proceed()
            val target = chain.getThisObject()
            if (target is ViewGroup) drop(target)
            result
        }
        return count
    }

    private fun hookBattery(module: XposedModule, loader: ClassLoader): Int {
        val c = Refl.cls("com.android.systemui.battery.HwStatusBarBatteryView", loader)
        if (c == null) {
            log(module, "HwStatusBarBatteryView missing")
            return 0
        }
        // Each battery update hides the native battery while the glyph is on, syncs its row and
        // redraws every host.
        val update = hook(module, Refl.method(c, "onBatteryUpdate"), "honorduo-battery-update") { chain ->
            val result = chain.proceed()
            val target = chain.getThisObject()
            if (target is View) {
                if (TrioConfig.appearance().glyph) hide(target)
                rowOfBattery(target)?.let { syncRow(it, false) }
                invalidateHosts()
            }
            result
        }
        val inflate = hook(module, Refl.method(c, "onFinishInflate"), "honorduo-battery-inflate") { chain ->
            val result = chain.proceed()
            val target = chain.getThisObject()
            if (target is View) {
                // The first battery inflate hands a context to the shared state and the config
                // receiver.
                TrioState.attachContext(target.context)
                TrioConfig.installReceiver(target.context)
            }
            result
        }
        return update + inflate
    }

    /**
     * Hooks View.setVisibility for every view in the process; the work after proceed is limited to
     * the four native ids inside owned containers.
     */
    private fun hookVisibility(module: XposedModule): Int =
        hook(
            module,
            Refl.method(View::class.java, "setVisibility", Int::class.javaPrimitiveType!!),
            "honorduo-visibility",
        ) { chain ->
            val result = chain.proceed()
            val target = chain.getThisObject()
            if (target is View) {
                // Records the requested value unless our own code is writing it, then hides the
                // view again at once if we own it.
                if (!writingSuppressed()) noteRequested(target)
                enforceSuppression(target)
            }
            result
        }

    // thisObject = HnSignalUtils/HwSignalUtil, args: the icon view and its icon resource id.
    private fun hookSignalIcons(module: XposedModule, loader: ClassLoader): Int {
        // Both helper variants lead to one interceptor; either one alone is enough for the signal
        // feed.
        val modern = hook(
            module,
            methodNamed(Refl.cls("com.android.systemui.utils.HnSignalUtils", loader), "setIconForView", 2),
            "honorduo-signal-new",
        ) { chain -> interceptSignalIcon(chain) }
        val classic = hook(
            module,
            methodNamed(Refl.cls("com.android.systemui.utils.HwSignalUtil", loader), "setIconForView", 3),
            "honorduo-signal-classic",
        ) { chain -> interceptSignalIcon(chain) }
        val count = modern + classic
        if (count == 0) log(module, "no signal icon hook")
        return count
    }

    private fun interceptSignalIcon(chain: XposedInterface.Chain): Any? {
        val result = chain.proceed()
        // Argument 1 is the icon resource in both variants; argument 0 is the target view.
        noteIcon(chain.getArg(1))
        val view = chain.getArg(0)
        val icon = chain.getArg(1)
        if (view is View && icon is Int) noteSlotType(view, icon)
        return result
    }

    private fun hookTypeViews(module: XposedModule, loader: ClassLoader): Int {
        val c = Refl.cls("com.android.systemui.statusbar.SignalUnitNormalView", loader)
        if (c == null) {
            log(module, "SignalUnitNormalView missing")
            return 0
        }
        sUnitTypeField = Refl.field(c, "mMobileType")
        return hook(module, methodNamed(c, "updateView", 2), "honorduo-unit-type") { chain ->
            val result = chain.proceed()
            val target = chain.getThisObject()
            val arg = chain.getArg(0)
            val appearance = TrioConfig.appearance()
            // Only the unit's own type view is hidden, and only when the view being updated is
            // that mMobileType field.
            if (appearance.glyph && appearance.ownsType() && target != null && arg != null) {
                val typeView = Refl.get(sUnitTypeField, target)
                if (typeView === arg && typeView is View) hide(typeView)
            }
            result
        }
    }

    private fun hookContents(module: XposedModule, loader: ClassLoader): Int {
        val c = Refl.cls("com.android.systemui.statusbar.HwStatusbarContents", loader)
        if (c == null) {
            log(module, "HwStatusbarContents missing")
            return 0
        }
        // The attach hook records the contents and re-applies visibility to the new tree.
        return hook(module, Refl.method(c, "onAttachedToWindow"), "honorduo-contents-attach") { chain ->
            interceptContentsAttach(chain)
        }
    }

    private fun interceptContentsAttach(chain: XposedInterface.Chain): Any? {
        val result = chain.proceed()
        val target = chain.getThisObject()
        if (target is ViewGroup) {
            sContents = WeakReference(target)
            // Re-apply icon visibility to the attached contents.
            applyIconVisibility()
        }
        return result
    }

    private fun hookClockFace(module: XposedModule, loader: ClassLoader): Int {
        val c = Refl.cls("com.android.systemui.time.HwStatusBarClock", loader)
        if (c == null) {
            log(module, "HwStatusBarClock missing")
            return 0
        }
        return hook(module, Refl.method(c, "onAttachedToWindow"), "honorduo-clock-face") { chain ->
            val result = chain.proceed()
            val target = chain.getThisObject()
            if (target is TextView) {
                val typeface = target.typeface
                if (typeface != null) {
                    // The status clock's typeface becomes the renderer's system face, so the glyph
                    // redraws with it.
                    TrioRenderer.adoptSystemTypeface(typeface)
                    invalidateHosts()
                }
                sBarClock = WeakReference(target)
                // A newly attached clock removes the old painter at once and then syncs, so the
                // painter is rebuilt next to this clock.
                dropBarClockNow()
                syncBarClock()
            }
            result
        }
    }

    private fun hookTint(module: XposedModule, loader: ClassLoader): Int {
        val c = Refl.cls("com.android.systemui.statusbar.HwStatusbarContents", loader)
        if (c == null) {
            log(module, "HwStatusbarContents missing")
            return 0
        }
        return hook(module, Refl.method(c, "refreshTint"), "honorduo-tint") { chain ->
            val result = chain.proceed()
            invalidateHosts()
            // refreshInk is posted so it runs on the painter's thread and reads the clock colour
            // as it stands then.
            sBarClockView?.post { sBarClockView?.refreshInk() }
            result
        }
    }

    // Replaces setPivotXY: pivots each animated child against its counterpart in the contents.
    private fun hookPivotXY(module: XposedModule, loader: ClassLoader): Int {
        val c = Refl.cls("com.android.systemui.statusbar.phone.HnPhoneStatusBarAnimController", loader) ?: return 0
        val contentsClass = Refl.cls("com.android.systemui.statusbar.HwStatusbarContents", loader)
        val method = methodNamed(c, "setPivotXY", 3) ?: return 0
        sOperatorWidth = Refl.field(c, "mOperatorViewWidth")
        sPaddingLeft = Refl.field(contentsClass, "mCurrentPaddingLeft")
        sPaddingRight = Refl.field(contentsClass, "mCurrentPaddingRight")
        // chain.proceed is never called, so SystemUI's own setPivotXY body does not run; the hook
        // returns null as its result.
        return hook(module, method, "honorduo-pivot") { chain ->
            val animated = chain.getArg(0) as? ViewGroup
            val contents = chain.getArg(1) as? ViewGroup
            if (animated != null && contents != null) {
                setPivotXY(chain.getThisObject(), animated, contents, chain.getArg(2) as? Boolean ?: false)
            }
            null
        }
    }

    /**
     * Pivots each animated child against the same-index child in the contents, within a range from
     * the clock to the end padding, mirrored in RTL; pivotY is always the source's vertical
     * centre.
     */
    private fun setPivotXY(controller: Any?, animated: ViewGroup, contents: ViewGroup, operatorShown: Boolean) {
        val res = animated.resources
        val rtl = contents.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val clock = id(res, "clock")?.let { contents.findViewById<View>(it) }
        // LTR range: clock.left to width minus mCurrentPaddingRight; RTL range:
        // mCurrentPaddingLeft to clock.right. A missing clock gives 0.
        val rangeStart = if (rtl) Refl.getInt(sPaddingLeft, contents, 0) else clock?.left ?: 0
        val rangeEnd = if (rtl) clock?.right ?: 0 else contents.width - Refl.getInt(sPaddingRight, contents, 0)
        val operatorId = id(res, "operator_name_container") ?: 0
        val iconAreaId = id(res, "system_icon_area") ?: 0
        val operatorWidth = Refl.getInt(sOperatorWidth, controller, 0).toFloat()
        val count = min(animated.childCount, contents.childCount)
        for (i in 0 until count) {
            val child = animated.getChildAt(i) ?: continue
            val source = contents.getChildAt(i) ?: continue
            // True when the source's RTL flag equals whether it is the system icon area: in LTR
            // the icon area pivots toward the range end and the other children toward the start.
            val towardStart =
                (source.layoutDirection == View.LAYOUT_DIRECTION_RTL) == (source.id == iconAreaId)
            // The operator view pivots at its own width on the end side and at 0 on the start side
            // when shown; every other child pivots at the range edge relative to its own left.
            val pivotX = if (!towardStart && operatorShown && child.id == operatorId) {
                operatorWidth
            } else if (!towardStart) {
                (rangeEnd - source.left).toFloat()
            } else if (operatorShown && child.id == operatorId) {
                0f
            } else {
                (rangeStart - source.left).toFloat()
            }
            child.pivotX = pivotX
            child.pivotY = source.height / 2f
        }
    }

    /**
     * Returns the first declared method with this name and parameter count, made accessible;
     * inherited methods are not searched, and overloads with the same count are not told apart.
     */
    private fun methodNamed(c: Class<*>?, name: String, params: Int): Method? {
        if (c == null) return null
        for (method in c.declaredMethods) {
            if (name == method.name && method.parameterTypes.size == params) {
                method.isAccessible = true
                return method
            }
        }
        return null
    }

    /**
     * Called from config listeners on any thread; it re-posts itself to the main looper, then
     * syncs each row, the bar clock and icon visibility.
     */
    private fun applyConfigChange() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { applyConfigChange() }
            return
        }
        val appearance = TrioConfig.appearance()
        if (debugLog()) {
            log(LOG_INFO, "config changed, rows=" + rows() + " enabled=" + appearance.glyph + " style=" + appearance.style)
        }
        for (row in snapshot()) {
            // Posting to each row lets the sync run on that view's queue; force makes the glyph
            // relayout even without a style change.
            row.row.post {
                syncRow(row, true)
                row.row.requestLayout()
                row.row.invalidate()
            }
        }
        syncBarClock()
        val painter = sBarClockView
        if (painter != null) {
            // The clock may not be cached yet, so the contents are searched by clock id.
            val clock = sBarClock?.get() ?: sContents?.get()?.findViewById<TextView>(sClockId)
            if (clock != null) updateBarClock(painter, appearance, clock)
            painter.invalidate()
        }
        applyIconVisibility()
    }

    private fun applyIconVisibility() {
        val appearance = TrioConfig.appearance()
        if (appearance.hidesStatusClock()) ClockTicker.refresh()
        syncBarClock()
        // Ids are resolved lazily from whichever resources exist; with no contents and no rows, it
        // returns after the clock refresh.
        if (!sIdsResolved) {
            resolveIds(sContents?.get()?.resources ?: snapshot().firstOrNull()?.row?.resources)
        }
        if (!sIdsResolved) return
        for (row in snapshot()) settle(row.container, appearance)
        sContents?.get()?.let { settle(it, appearance) }
        synchronized(HIDDEN) {
            // Walking backwards keeps removeAt from shifting entries not yet visited.
            for (i in HIDDEN.indices.reversed()) {
                val view = HIDDEN[i].get()
                if (view == null) {
                    HIDDEN.removeAt(i)
                } else if (!insideOwnedContainer(view)) {
                    release(view)
                    HIDDEN.removeAt(i)
                }
            }
        }
    }

    // Whether we hide the native view with this id under the appearance.
    private fun owned(id: Int, appearance: TrioAppearance): Boolean {
        // Nothing is owned while the glyph is off; the battery is always owned when it is on.
        if (!appearance.glyph) return false
        return when (id) {
            sWifiId -> appearance.ownsWifi()
            sMobileId -> appearance.foldsMobile()
            sBatteryId -> true
            // The native clock counts as owned while our painter is attached, since the painter
            // replaces it.
            sClockId -> appearance.hidesStatusClock() || (sBarClockView?.isAttachedToWindow == true)
            else -> false
        }
    }

    /**
     * Runs after every setVisibility: if SystemUI shows an owned view inside our containers, it is
     * remembered and hidden again.
     */
    private fun enforceSuppression(view: View) {
        if (view.visibility == View.GONE) return
        if (!sIdsResolved) resolveIds(view.resources)
        val id = view.id
        if (id != 0 && (id == sWifiId || id == sMobileId || id == sBatteryId || id == sClockId) &&
            insideOwnedContainer(view) && owned(id, TrioConfig.appearance())
        ) {
            rememberHidden(view)
            hide(view)
        }
    }

    /**
     * Walks up the parents to the contents view or any registered row; views elsewhere with the
     * same ids are left alone.
     */
    private fun insideOwnedContainer(view: View): Boolean {
        val contents = sContents?.get()
        var parent = view.parent
        while (parent != null) {
            if (parent is ViewGroup && (parent === contents || find(parent) != null)) return true
            parent = (parent as? View)?.parent
        }
        return false
    }

    private fun writingSuppressed(): Boolean = sSuppressWrite.get() == true

    /**
     * Restores the previous flag instead of clearing it, so nested suppressed writes keep the
     * outer one in force.
     */
    private inline fun suppressWrite(block: () -> Unit) {
        val was = writingSuppressed()
        sSuppressWrite.set(true)
        try {
            block()
        } finally {
            sSuppressWrite.set(was)
        }
    }

    /**
     * Records the current visibility as requested before hiding, unless a suppressed write is
     * already running; the GONE write itself goes unrecorded.
     */
    private fun hide(target: Any?) {
        if (target !is View) return
        if (target.visibility == View.GONE) return
        if (!writingSuppressed()) noteRequested(target)
        suppressWrite { target.visibility = View.GONE }
    }

    /**
     * Used only on our own views, whose ids match none of the four native ids, so the visibility
     * hook records nothing for them.
     */
    private fun show(target: Any?) {
        if (target is View && target.visibility != View.VISIBLE) target.visibility = View.VISIBLE
    }

    // Restores the visibility SystemUI last asked for.
    private fun release(view: View) {
        // A view never recorded is restored to VISIBLE.
        val requested = synchronized(REQUESTED) { REQUESTED[view] } ?: View.VISIBLE
        if (view.visibility == requested) return
        suppressWrite { view.visibility = requested }
    }

    /**
     * Keeps one weak entry per view and prunes collected entries on the way.
     */
    private fun rememberHidden(view: View) {
        synchronized(HIDDEN) {
            for (i in HIDDEN.indices.reversed()) {
                val held = HIDDEN[i].get()
                if (held == null) {
                    HIDDEN.removeAt(i)
                } else if (held === view) {
                    return
                }
            }
            HIDDEN.add(WeakReference(view))
        }
    }

    /**
     * Counts lines as separators plus one: "23.4W\n38°C" gives 2, and "" gives 1.
     */
    private fun perfLines(text: String): Int {
        var count = 1
        for (ch in text) if (ch == PERF_BREAK) count++
        return count
    }

    /**
     * Height of one perf line: ascent-to-descent of the chosen face at fontSize, plus lineGap in
     * dp converted with densityScale.
     */
    private fun perfLineHeight(fontSize: Float, weight: Int, lineGap: Float = 0f, densityScale: Float = 0f): Float {
        PERF_PROBE.run {
            typeface = TrioRenderer.typefaceFor(weight)
            textSize = fontSize
            val metrics = fontMetrics
            return (lineGap * densityScale + (metrics.descent - metrics.ascent))
        }
    }

    // FPS stacked under the perf rows unless the glyph already draws it.
    private fun stackedFps(appearance: TrioAppearance, state: TrioState): String {
        // Empty when FPS is off or not yet measured, or when the glyph draws it itself.
        if (!appearance.perfFps || TrioState.sFps <= 0) return ""
        if (appearance.drawsPart(
                12,
                state.level,
                state.charging,
                state.wifiLevel,
                state.mobileType,
                state.sims,
            )
        ) return ""
        return TrioState.sFps.toString()
    }

    // FPS text for its own label; empty when off, drawn by the glyph, or stacked in the perf label.
    private fun fpsText(appearance: TrioAppearance, state: TrioState): String {
        if (!appearance.perfFps || TrioState.sFps <= 0) return ""
        if (appearance.drawsPart(12, state.level, state.charging, state.wifiLevel, state.mobileType, state.sims)) {
            return ""
        }
        if (perfStripLines(appearance) == 1) return ""
        return TrioState.sFps.toString()
    }

    // The perf label's text: wattage and temperature rows not placed elsewhere.
    private fun perfText(appearance: TrioAppearance, state: TrioState): String {
        if (!appearance.perfAnywhere()) return ""
        val lines = StringBuilder()
        // Wattage is shown while a charger is attached, or while running if perfRunning is set;
        // the placement slot checked depends on whether a charger is attached.
        val charging = TrioState.sChargingAttached || appearance.perfRunning
        val wattPlaced = appearance.placed(if (TrioState.sChargingAttached) 9 else 11)
        val tempPlaced = appearance.placed(10)
        if (appearance.perfPower && charging && !wattPlaced && !TrioState.sChargePowerW.isNaN()) {
            lines.append(String.format(Locale.US, "%.1fW", TrioState.sChargePowerW))
        }
        val tempRowEligible = !appearance.perfTempChargingOnly || TrioState.sChargingAttached
        if (appearance.perfTemp && tempRowEligible && !tempPlaced && TrioState.sBatteryTempC != Int.MIN_VALUE) {
            if (lines.isNotEmpty()) lines.append(PERF_BREAK)
            lines.append(TrioState.sBatteryTempC).append('\u00B0').append('C')
        }
        if (lines.isNotEmpty() && perfStripLines(appearance) == 1) {
            // A single-line strip has room for the FPS row beneath it.
            val fps = stackedFps(appearance, state)
            if (fps.isNotEmpty()) lines.append(PERF_BREAK).append(fps)
        }
        return lines.toString()
    }

    // Lines occupied in the perf view, not counting stacked FPS.
    private fun perfStripLines(appearance: TrioAppearance): Int {
        val chargingAttached = TrioState.sChargingAttached
        val charging = chargingAttached || appearance.perfRunning
        val wattPlaced = appearance.placed(if (chargingAttached) 9 else 11)
        var lines = if (appearance.perfPower && charging && !wattPlaced && !TrioState.sChargePowerW.isNaN()) 1 else 0
        if (appearance.perfTemp && (!appearance.perfTempChargingOnly || chargingAttached) &&
            !appearance.placed(10) && TrioState.sBatteryTempC != Int.MIN_VALUE
        ) lines++
        return lines
    }

    // The perf view's font size: full, unless the rendered line heights
    // overflow the row, then shrunk to fit; never below PERF_MIN_SIZE_RATIO of the base.
    private fun perfTextSize(text: String, row: Row, appearance: TrioAppearance, densityScale: Float): Float {
        // At density 3 the base is 23.4 px; with a fit of 1, two lines of 30 px need 60 px, a 48
        // px row scales the size to 18.72 px, and the floor is 14.04 px.
        val base = PERF_TEXT_BASE_DP * densityScale
        val lines = perfLines(text).coerceAtLeast(1)
        val budget = appearance.perfFit()
        val full = budget * base
        val lineHeight = perfLineHeight(full, appearance.perfTypeWeight(), appearance.perfLineGap, densityScale)
        if (lineHeight <= 0f) return full
        // Before the row has a height the full size is used; the next layout-driven sync sizes it
        // against the real height.
        val height = row.row.height.toFloat().takeIf { it > 0f } ?: Float.MAX_VALUE
        if (height == Float.MAX_VALUE) return full
        val needed = lineHeight * lines
        return max(base * PERF_MIN_SIZE_RATIO, if (needed > height) full * (height / needed) else full)
    }

    /**
     * Creates the perf label on demand before the glyph and refreshes text, face, size, spacing
     * and ink; an empty text hides it rather than removing it.
     */
    private fun syncPerf(row: Row, appearance: TrioAppearance) {
        if (!appearance.perfAnywhere()) {
            remove(row, row.perf); row.perf = null; return
        }
        val densityScale = row.row.resources.displayMetrics.density
        var label = row.perf
        if (label == null) {
            label = PerfLabel(row.row.context)
            insertBefore(row, label)
            row.perf = label
            // A new out-view lands anywhere; force an out-order pass.
            row.outOrderApplied = null
        }
        label.host = row.state
        // Refreshes the row state before reading values so text and colour come from the same
        // readings.
        row.state.refresh()
        val text = perfText(appearance, row.state)
        // Compares plain characters; the text is set once below, with its final colouring, and only
        // when it differs: a new text relayouts the row, whose layout hook syncs again.
        val differs = text != label.text.toString()
        applyTypeface(label, appearance.perfTypeWeight())
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, perfTextSize(text, row, appearance, densityScale))
        label.setLineSpacing(appearance.perfLineGap * densityScale, 1f)
        val ink = row.state.foreground()
        // Above the threshold only the temperature substring is coloured, in the high-temperature
        // colour picked for a dark or light ink.
        if (TrioState.sBatteryTempC != Int.MIN_VALUE && TrioState.sBatteryTempC >= appearance.tempThreshold) {
            val hot = if (TrioRenderer.isDarkBackground(ink)) {
                appearance.highTempOnDark
            } else {
                appearance.highTempOnLight
            }
            val tempText = "${TrioState.sBatteryTempC}\u00B0C"
            val start = text.indexOf(tempText)
            if (start >= 0) {
                val coloredText = SpannableStringBuilder(text)
                coloredText.setSpan(
                    ForegroundColorSpan(hot),
                    start,
                    start + tempText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                // A text with the same characters is replaced only when the single colour span
                // differs from the wanted one, avoiding a relayout on every sync.
                val shown = (label.text as? Spanned)?.getSpans(0, label.text.length, ForegroundColorSpan::class.java)
                if (differs || shown?.singleOrNull()?.foregroundColor != hot) label.text = coloredText
            } else if (differs || label.text is Spanned) label.text = text
            label.setTextColor(ink)
        } else {
            if (differs || label.text is Spanned) label.text = text
            label.setTextColor(ink)
        }
        // Perf takes the type's end margin and no start margin; FPS below takes both type margins.
        size(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, appearance.outTypeMarginRight, 0, densityScale)
        if (text.isEmpty()) hide(label) else show(label)
    }

    private fun syncFps(row: Row, appearance: TrioAppearance) {
        row.state.refresh()
        val text = fpsText(appearance, row.state)
        if (text.isEmpty()) {
            remove(row, row.fps); row.fps = null; return
        }
        val densityScale = row.row.resources.displayMetrics.density
        var label = row.fps
        if (label == null) {
            label = PerfLabel(row.row.context)
            insertBefore(row, label)
            row.fps = label
            row.outOrderApplied = null
        }
        label.host = row.state
        if (text != label.text.toString()) label.text = text
        applyTypeface(label, appearance.perfTypeWeight())
        val typeSize = appearance.outTypeSize * densityScale
        // Size is perfScale percent of the type size: 9 dp at density 3 is 27 px, and a perfScale
        // of 80 gives 21.6, rounded to 22 px.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appearance.perfScale / 100f * typeSize).roundToInt().toFloat())
        label.setTextColor(row.state.foreground())
        size(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, appearance.outTypeMarginRight, appearance.outTypeMarginLeft, densityScale)
        show(label)
    }

    /**
     * Builds the out signal view: levels from the row state, replaced by the native cards' levels
     * when readable, then types, then size fitted to the row.
     */
    private fun syncSignal(row: Row, appearance: TrioAppearance) {
        if (!appearance.stackedOut()) {
            remove(row, row.signal); row.signal = null; return
        }
        val densityScale = row.row.resources.displayMetrics.density
        var signal = row.signal
        if (signal == null) {
            signal = OutSignalView(row.row.context)
            insertBefore(row, signal)
            row.signal = signal
            row.outOrderApplied = null
        }
        signal.host = row.state
        var height = row.row.height
        val levels = IntArray(2)
        row.state.refresh()
        // outSignalLevels fills levels in place: index 0 for bars, index 1 for the dot SIM or -1.
        TrioRenderer.outSignalLevels(
            appearance.dataSimOnly, row.state.mobileLevel, row.state.slotLevels, TrioState.sDataSlot, row.state.sims, levels,
        )
        // Prefer the levels the native cards actually show.
        val native = nativeSlotLevels(row.container)
        // With dataSimOnly the native data card supplies the bars and no dots are drawn; otherwise
        // the two cards fill both.
        if (native != null && native.size >= 2) {
            if (appearance.dataSimOnly) {
                val dataSlot = TrioState.sDataSlot
                if (dataSlot >= 0 && dataSlot < native.size) levels[0] = native[dataSlot]
                levels[1] = -1
            } else {
                levels[0] = native[0]
                levels[1] = native[1]
            }
        }
        if (levels[1] >= 0 && !appearance.showSim2) levels[1] = -1
        val fallbackType = TrioState.sMobileType.ifEmpty { null }
        // Clamped into the slot type array, so a data slot of -1 reads slot 0.
        val dataSlot = TrioState.sDataSlot.coerceIn(0, row.state.slotTypes.size - 1)
        val slotLevels = row.state.slotLevels
        val dual = levels[1] >= 0
        // Slot 0 labels the bars unless only the data SIM is shown, or there is one card and slot
        // 0 reports no level.
        val slot = if (!appearance.dataSimOnly && (dual || slotLevels[0] >= 0)) 0 else dataSlot
        val firstType = row.state.slotTypes[slot]
        signal.type = if (firstType.isEmpty()) fallbackType else firstType
        signal.type2 = if (!appearance.dataSimOnly && dual) row.state.slotTypes[1].ifEmpty { fallbackType } else null
        signal.bars = max(0, levels[0])
        signal.dots = levels[1]
        var signalHeight = TrioRenderer.outSignalHeight(appearance, appearance.outSignalSize, densityScale)
        val barHeight = barHeight(row.row)
        // Height is the smaller of the row height and the status bar height, or whichever one is
        // known.
        if (height > 0 && barHeight > 0) {
            height = min(height, barHeight)
        } else if (height <= 0) {
            height = barHeight
        }
        if (height > 0) {
            // Leaves 2 dp above and below: a 110 px height at density 3 allows 98 px.
            val room = (height - 4f * densityScale).toInt()
            if (room > 0) signalHeight = min(signalHeight, room)
        }
        val signalWidth = TrioRenderer.outSignalWidth(signalHeight, appearance, signal.type, signal.type2, dual)
        val margin = appearance.outSignalMargin
        size(signal, signalWidth, signalHeight, if (margin in 0..16) margin else OUT_VIEW_MARGIN_DP, 0, densityScale)
        // Cancels any vertical burn-in offset; the next burn-in step sets it again.
        signal.translationY = 0f
        show(signal)
    }

    /**
     * A separate type label appears only when the type is out of the ring, not stacked or shown
     * inside a reading, and the signal is either in the ring or stacked; otherwise any label is
     * removed.
     */
    private fun syncType(row: Row, appearance: TrioAppearance) {
        if (appearance.typeOutOfRing && !appearance.stackTypeShown() && !appearance.labelInReading() &&
            (!appearance.signalOutOfRing || appearance.stackedSignal)
        ) {
            val densityScale = row.row.resources.displayMetrics.density
            var label = row.type
            if (label == null) {
                label = OutTypeLabel(row.row.context)
                insertBefore(row, label)
                row.type = label
                row.outOrderApplied = null
            }
            label.host = row.state
            row.state.refresh()
            val mobileType = row.state.mobileType
            if (mobileType.isEmpty()) {
                hide(label)
                return
            }
            // The text is rebuilt only when the type or the suffix scale changed, since a new text
            // relayouts the row.
            if (mobileType != label.text.toString() || label.suffixScale != appearance.typeSuffixScale) {
                applyOutTypeText(label, mobileType, appearance.typeSuffixScale)
            }
            applyTypeface(label, appearance.typeWeight)
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (appearance.outTypeSize * densityScale).roundToInt().toFloat())
            label.setTextColor(row.state.foreground())
            size(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, appearance.outTypeMarginRight, appearance.outTypeMarginLeft, densityScale)
            show(label)
            return
        }
        remove(row, row.type)
        row.type = null
    }

    // Shrinks the type's last character when the geometry calls for a smaller suffix.
    private fun applyOutTypeText(label: OutTypeLabel, text: String, suffixScale: Int) {
        if (!TrioGeometry.hasShrunkSuffix(text, suffixScale)) {
            label.text = text
        } else {
            val styled = SpannableStringBuilder(text)
            // The span covers only the last character: with scale 80 it draws at 0.8 of the label
            // size.
            styled.setSpan(
                RelativeSizeSpan(suffixScale / 100f),
                text.length - 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            label.text = styled
        }
        label.suffixScale = suffixScale
    }

    /**
     * Compares by identity, so re-applying the cached face for the same weight does no relayout.
     */
    private fun applyTypeface(view: TextView, weight: Int) {
        val typeface = TrioRenderer.typefaceFor(weight)
        if (view.typeface !== typeface) view.typeface = typeface
    }

    private fun size(view: View, width: Int, height: Int, marginEnd: Int, marginStart: Int, densityScale: Float) {
        // Foreign or missing params are replaced with new LinearLayout params.
        val params = view.layoutParams as? LinearLayout.LayoutParams ?: LinearLayout.LayoutParams(width, height)
        val end = (marginEnd * densityScale).roundToInt()
        val start = (marginStart * densityScale).roundToInt()
        // Unchanged params are left alone: setting them relayouts the row, whose layout hook syncs again.
        if (params === view.layoutParams && params.width == width && params.height == height &&
            params.gravity == Gravity.CENTER_VERTICAL && params.marginEnd == end && params.marginStart == start
        ) return
        params.width = width
        params.height = height
        params.gravity = Gravity.CENTER_VERTICAL
        params.marginEnd = end
        params.marginStart = start
        view.layoutParams = params
    }

    /**
     * Returns 0 when the platform dimension is missing, which callers treat as unknown.
     */
    private fun barHeight(view: View): Int {
        val identifier = view.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (identifier != 0) view.resources.getDimensionPixelSize(identifier) else 0
    }

    /**
     * Syncs out views in the configured slot order; slots absent from outOrder are neither synced
     * nor removed here, and numbers other than 1, 2 and 3 are ignored.
     */
    private fun syncOutViews(row: Row) {
        val appearance = TrioConfig.appearance()
        if (!appearance.glyph) return
        for (slot in appearance.outOrder) {
            when (slot) {
                1 -> syncSignal(row, appearance)
                2 -> {
                    syncPerf(row, appearance)
                    syncFps(row, appearance)
                }
                3 -> syncType(row, appearance)
            }
        }
        reorderOutViews(row, appearance)
    }

    // Re-inserts the out views before the glyph in the configured order; FPS follows perf.
    private fun reorderOutViews(row: Row, appearance: TrioAppearance) {
        val order = appearance.outOrder
        val applied = row.outOrderApplied
        // The reorder runs only when the order changed or a new view reset outOrderApplied.
        if (applied != null && applied.contentEquals(order)) return
        row.outOrderApplied = order.copyOf()
        // Each view goes in directly before the glyph, so the last one handled ends nearest it;
        // with order [1, 2, 3] the result is type, perf, FPS, signal, glyph.
        for (slot in order.reversed()) {
            val view: View? = when (slot) {
                1 -> row.signal
                2 -> row.perf
                3 -> row.type
                else -> null
            }
            // Skips views not yet created or not inside this row's container.
            if (view == null || view.parent !== row.container) continue
            val fps = if (slot == 2) row.fps else null
            // FPS is taken out with perf and put back right after it, between perf and the glyph.
            if (fps?.parent === row.container) row.container.removeView(fps)
            row.container.removeView(view)
            insertBefore(row, view)
            if (fps != null) insertBefore(row, fps)
        }
    }

    /**
     * Null views are ignored and removal failures are swallowed; callers clear their field
     * afterwards.
     */
    private fun remove(row: Row, view: View?) {
        if (view != null) {
            try {
                row.container.removeView(view)
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * The glyph takes the battery's index, pushing the battery one slot later; a missing battery
     * puts it at the end.
     */
    private fun mountGlyph(row: Row) {
        if (row.glyph != null) return
        val glyph = GlyphView(row.row.context)
        glyph.setState(row.state)
        val index = row.container.indexOfChild(row.battery)
        row.container.addView(
            glyph,
            if (index < 0) row.container.childCount else index,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ),
        )
        row.glyph = glyph
    }

    private fun unmountGlyph(row: Row) {
        val glyph = row.glyph ?: return
        try {
            row.container.removeView(glyph)
        } catch (_: Throwable) {
        }
        row.glyph = null
        // Resetting lastStyle makes the next mount count as a style change.
        row.lastStyle = -1
    }

    private fun unmountOutViews(row: Row) {
        remove(row, row.signal)
        remove(row, row.perf)
        remove(row, row.type)
        remove(row, row.fps)
        row.signal = null
        row.perf = null
        row.type = null
        row.fps = null
        row.outOrderApplied = null
    }

    /**
     * With the glyph off, everything is taken down and the battery's requested visibility
     * restored. With it on, the order is mount, hide battery, settle natives, sync out views, then
     * relayout the glyph on force or a style change.
     */
    private fun syncRow(row: Row, force: Boolean) {
        val appearance = TrioConfig.appearance()
        // Ids are resolved on every sync before settle needs them.
        resolveIds(row.row.resources)
        if (!appearance.glyph) {
            unmountGlyph(row)
            unmountOutViews(row)
            release(row.battery)
            return
        }
        mountGlyph(row)
        hide(row.battery)
        settle(row.container, appearance)
        syncOutViews(row)
        if (force || row.lastStyle != appearance.style) {
            row.lastStyle = appearance.style
            row.glyph?.requestLayout()
        }
        // A shift already pending is kept, so only one task is queued per row; restarting the 30 s
        // wait on every sync would hold the shift off for good, as the feeds sync every few seconds.
        if (appearance.antiBurnIn) {
            // A row without a handler yet counts as having nothing queued, so the task is posted
            // anyway.
            if (row.row.handler?.hasCallbacks(row.burnInTask) != true) {
                row.row.removeCallbacks(row.burnInTask)
                row.row.postDelayed(row.burnInTask, 30_000L)
            }
        } else {
            row.row.removeCallbacks(row.burnInTask)
            resetBurnIn(row)
        }
    }

    /**
     * Coalesces sync requests: the flag is set under the row's lock and cleared inside the posted
     * run before syncing, so a request made during the sync queues another.
     */
    private fun requestSync(row: Row) {
        synchronized(row) {
            if (row.syncPosted) return
            row.syncPosted = true
        }
        row.row.post {
            synchronized(row) { row.syncPosted = false }
            syncRow(row, false)
        }
    }

    private fun applyBurnInStep(row: Row) {
        // Cycles the nine cells: after ten steps the index is 10, 10 % 9 is 1, so the shift is (1,
        // 0) dp, 3 px at density 3.
        val cell = BURN_IN_CELLS[row.burnInIndex % BURN_IN_CELLS.size]
        row.burnInIndex = row.burnInIndex + 1
        // One dp per cell.
        val step = row.row.resources.displayMetrics.density * 1f
        val container = row.container
        for (view in listOfNotNull(row.glyph, row.signal, row.type, row.perf, row.fps)) {
            if (view.parent !== container) continue
            var dx = cell.first * step
            var dy = cell.second * step
            // Only measured views are clamped; a view touching the container's right padding gets
            // maxX 0, so a positive dx becomes 0, and a view wider than the free space gets no
            // shift.
            if (container.width > 0 && container.height > 0 && view.width > 0 && view.height > 0) {
                val minX = (container.paddingLeft - view.left).toFloat()
                val maxX = (container.width - container.paddingRight - view.right).toFloat()
                dx = if (minX > maxX) 0f else dx.coerceIn(minX, maxX)
                val minY = (container.paddingTop - view.top).toFloat()
                val maxY = (container.height - container.paddingBottom - view.bottom).toFloat()
                dy = if (minY > maxY) 0f else dy.coerceIn(minY, maxY)
            }
            view.translationX = dx
            view.translationY = dy
        }
    }

    /**
     * Only views still in the container are reset.
     */
    private fun resetBurnIn(row: Row) {
        for (view in listOfNotNull(row.glyph, row.signal, row.type, row.perf, row.fps)) {
            if (view.parent === row.container) {
                view.translationX = 0f
                view.translationY = 0f
            }
        }
    }

    // Fades our views and the native icon groups that sit under the capsule.
    private fun checkCapsuleAvoidanceAndRescue(group: ViewGroup) {
        // Missing fields read as false or 0, which counts as no capsule.
        val capsuleShown = Refl.get(sIsCapsuleShownField, group) as? Boolean ?: false
        val coloredShown = Refl.get(sIsColoredCapsuleShownField, group) as? Boolean ?: false
        val capsuleRight = (Refl.get(sCapsuleRightField, group) as? Number)?.toInt() ?: 0
        // Reads as (neither shown) or (no right edge): either one clears the avoidance.
        if (!capsuleShown && !coloredShown || capsuleRight <= 0) {
            handleCapsuleAvoidanceAndRescue(group, false, 0)
            return
        }
        handleCapsuleAvoidanceAndRescue(group, true, capsuleRight)
    }

    private fun handleCapsuleAvoidanceAndRescue(group: ViewGroup, capsuleShown: Boolean, capsuleRight: Int) {
        val row = find(group) ?: return
        // Views left of the capsule edge plus 4 dp are faded: capsuleRight 300 at density 3 gives
        // an edge at 312 px.
        val edge = capsuleRight + (group.resources.displayMetrics.density * 4f).toInt()
        val location = IntArray(2)
        val alphaGroupIds = sAlphaGroupIds ?: run {
            val res = group.context.resources
            val packageName = group.context.packageName
            ALPHA_GROUP_NAMES
                .mapNotNull { name -> res.getIdentifier(name, "id", packageName).takeIf { it != 0 } }
                .toIntArray()
                .also { sAlphaGroupIds = it }
        }
        for (groupId in alphaGroupIds) {
            val icons = group.findViewById<ViewGroup>(groupId) ?: continue
            for (i in 0 until icons.childCount) {
                val child = icons.getChildAt(i)
                if (child != null && child.visibility == View.VISIBLE) {
                    // Native icons are only ever set back to alpha 1 here: those right of the edge
                    // while a capsule shows, and all visible ones otherwise.
                    if (capsuleShown && capsuleRight > 0) {
                        child.getLocationOnScreen(location)
                        if (location[0] >= edge && child.alpha != 1f) child.alpha = 1f
                    } else if (child.alpha != 1f) {
                        child.alpha = 1f
                    }
                }
            }
        }
        // Our views become fully transparent when their screen x is left of the edge and opaque
        // otherwise.
        for (view in listOfNotNull(row.signal, row.type, row.perf, row.fps, row.glyph)) {
            if (view.parent !== row.container) continue
            if (capsuleShown && capsuleRight > 0) {
                view.getLocationOnScreen(location)
                view.alpha = if (location[0] < edge) 0f else 1f
            } else {
                view.alpha = 1f
            }
            // Also clears any horizontal burn-in shift until the next burn-in step.
            view.translationX = 0f
        }
    }

    /**
     * Caches each lookup, including 0 for missing names, so missing ids are not searched again; a
     * throwing lookup returns null without caching.
     */
    private fun id(res: Resources, name: String): Int? {
        synchronized(IDS) {
            IDS[name]?.let { return if (it == 0) null else it }
            val resolved = try { res.getIdentifier(name, "id", "com.android.systemui") } catch (e: Throwable) { return null }
            IDS[name] = resolved
            return resolved.takeIf { it != 0 }
        }
    }

    /**
     * Overwrites all six ids from these resources; missing names become 0.
     */
    private fun resolveIds(res: Resources?) {
        if (res == null) return
        sWifiId = id(res, "wifi_combo") ?: 0
        sMobileId = id(res, "mobile_combo") ?: 0
        sBatteryId = id(res, "battery") ?: 0
        sClockId = id(res, "clock") ?: 0
        sMobileGroupId = id(res, "mobile_combo") ?: 0
        sMobileSignalId = id(res, "mobile_signal") ?: 0
        sIdsResolved = true
    }

    // Resources of the first registered row that yields them.
    private fun resources(): Resources? {
        // Returns the first row whose resources can be read without throwing.
        snapshot().forEach { try { return it.row.resources } catch (_: Throwable) {} }
        return null
    }

    // Forgets the rows of a detached container.
    private fun drop(target: ViewGroup) {
        // Walks backwards so removeAt doesn't skip entries; the pending burn-in task is cancelled
        // and offsets reset for each dropped row.
        synchronized(ROWS) {
            var i = ROWS.size - 1
            while (i >= 0) {
                val row = ROWS[i]
                if (row.row === target) {
                    // Detach path: quiesce the drift so it can't outlive its rows.
                    ROWS.removeAt(i); row.row.removeCallbacks(row.burnInTask); resetBurnIn(row)
                }
                i--
            }
        }
    }

    /**
     * Matches by identity, not equality.
     */
    private fun find(group: ViewGroup): Row? = synchronized(ROWS) { ROWS.firstOrNull { it.row === group } }

    private fun rowOfBattery(view: View): Row? = synchronized(ROWS) { ROWS.firstOrNull { it.battery === view } }

    private fun rows(): Int = synchronized(ROWS) { ROWS.size }

    // Hides or releases every native view we may own in this subtree.
    private fun settle(view: View, appearance: TrioAppearance) {
        // Children are settled before the view itself; only the four native ids are hidden or
        // released.
        if (view is ViewGroup) for (i in 0 until view.childCount) settle(view.getChildAt(i), appearance)
        val id = view.id
        if (id != sWifiId && id != sMobileId && id != sBatteryId && id != sClockId) return
        if (owned(id, appearance)) {
            rememberHidden(view)
            hide(view)
        } else release(view)
    }

    /**
     * A copy taken under the lock, so callers can loop and post without holding ROWS.
     */
    private fun snapshot(): List<Row> = synchronized(ROWS) { ArrayList(ROWS) }

    /**
     * Needs a battery view found by id, whose parent becomes the container; the Row is stored
     * before the first forced sync is posted.
     */
    private fun register(container: ViewGroup) {
        if (find(container) != null) return
        val native = idView(container, "battery") ?: return
        val system = native.parent as? ViewGroup ?: return
        val row = Row(container, system, native, TrioState(native))
        synchronized(ROWS) { ROWS.add(row) }
        container.post { syncRow(row, true) }
    }

    /**
     * Returns null when the id is missing or the lookup throws.
     */
    private fun idView(target: View, name: String): View? {
        val identifier = id(target.resources, name) ?: return null
        return runCatching { target.findViewById<View>(identifier) }.getOrNull()
    }

    /**
     * Places the view before the glyph, or before the battery before a glyph exists; a missing
     * anchor appends it.
     */
    private fun insertBefore(row: Row, view: View) {
        val battery = row.glyph ?: row.battery
        val index = row.container.indexOfChild(battery)
        row.container.addView(
            view,
            if (index < 0) row.container.childCount else index,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ),
        )
    }

    // Records the visibility SystemUI asks for on the views we may hide.
    private fun noteRequested(view: View) {
        // Records only the four native ids, and only after ids are resolved.
        if (!sIdsResolved) return
        val id = view.id
        if (id == 0) return
        if (id != sWifiId && id != sMobileId && id != sBatteryId && id != sClockId) return
        synchronized(REQUESTED) { REQUESTED[view] = view.visibility }
    }

    /**
     * The painter redraws on the next frame; each row is posted a glyph redraw, an out-view sync
     * and a relayout.
     */
    fun invalidateHosts() {
        sBarClockView?.postInvalidateOnAnimation()
        for (row in snapshot()) {
            row.row.post {
                row.glyph?.invalidate()
                syncOutViews(row)
                row.row.requestLayout()
            }
        }
    }

    /**
     * Always runs on the main looper; any throw inside the sync is swallowed so hooks calling it
     * keep going.
     */
    private fun syncBarClock() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { syncBarClock() }
            return
        }
        try {
            syncBarClockNow()
        } catch (_: Throwable) {
        }
    }

    /**
     * Finds the clock, caching it if found through the contents, and keeps a painter only while
     * the glyph is on, the status clock is not hidden and the bar clock is drawn; otherwise the
     * painter is removed.
     */
    private fun syncBarClockNow() {
        val appearance = TrioConfig.appearance()
        var clock = sBarClock?.get()
        if (clock == null) {
            val contents = sContents?.get()
            if (contents != null && sClockId != 0) {
                val found = contents.findViewById<View>(sClockId) as? TextView
                if (found != null) sBarClock = WeakReference(found)
                clock = found
            }
        }
        if (clock != null && appearance.glyph && !appearance.hidesStatusClock() && appearance.drawsBarClock()) {
            val painter = ensureBarClock(clock)
            if (painter == null) {
                // With no painter yet, one retry is posted on the clock; sBarClockPending keeps
                // retries to one at a time.
                if (sBarClockView == null && !sBarClockPending) {
                    sBarClockPending = true
                    clock.post {
                        sBarClockPending = false
                        syncBarClock()
                    }
                }
                return
            }
            updateBarClock(painter, appearance, clock)
            painter.invalidate()
            startBarClockLoop(painter)
            return
        }
        removeBarClock()
    }

    // Null defers painter insertion; the pending post repeats the sync.
    private fun ensureBarClock(anchor: TextView): BarClockView? {
        // A clock without a ViewGroup parent gets no painter.
        val host = anchor.parent as? ViewGroup ?: return null
        // Healthy path: our painter is already in this bar.
        sBarClockView?.let { painter ->
            if (painter.parent === host) {
                removeStrayClocks(host, painter)
                return painter
            }
        }
        // Mid-layout: defer insertion to a post.
        if (host.isInLayout) {
            if (!sBarClockPending) {
                sBarClockPending = true
                host.post {
                    sBarClockPending = false
                    syncBarClock()
                }
            }
            return null
        }
        // Insert at the native clock's slot.
        val index = host.indexOfChild(anchor).takeIf { it >= 0 } ?: return null
        // Remove a painter that drifted to another host before adding the replacement.
        sBarClockView?.let { removeFromParent(it) }
        // Stray painters left in this host are cleared before the new one is added.
        removeStrayClocks(host, keep = null)
        val painter = BarClockView(anchor.context)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply { gravity = Gravity.CENTER_VERTICAL }
        painter.layoutParams = params
        // Set before addView: adding to an attached host calls onAttachedToWindow at once, and the
        // sync it starts must see this painter as the current one.
        sBarClockView = painter
        return try {
            host.addView(painter, index, params)
            allowOverflow(painter)
            // The native clock is hidden through hide, so its requested visibility is recorded for
            // later release.
            hide(anchor)
            painter
        } catch (_: Throwable) {
            // A failed insert leaves no current painter, so a later sync can try again.
            sBarClockView = null
            null
        }
    }

    /**
     * Records each ancestor's original clip flags once, then turns them off so the painter can
     * draw past its parents' bounds.
     */
    private fun allowOverflow(view: View) {
        var parent = view.parent
        var depth = 0
        while (parent is ViewGroup && depth < BAR_CLOCK_CLIP_DEPTH) {
            if (sBarClockClipped.none { it.group === parent })
                sBarClockClipped.add(Clipped(parent, parent.clipChildren, parent.clipToPadding))
            parent.clipChildren = false
            parent.clipToPadding = false
            parent = parent.parent
            depth += 1
        }
    }

    /**
     * Restores the saved flags and forgets them; failures on a single group are ignored.
     */
    private fun restoreClipping() {
        for (clipped in sBarClockClipped) {
            try {
                clipped.group.clipChildren = clipped.children
                clipped.group.clipToPadding = clipped.padding
            } catch (_: Throwable) {
            }
        }
        sBarClockClipped.clear()
    }

    /**
     * Walks from the end so removeViewAt doesn't shift children not yet checked.
     */
    private fun removeStrayClocks(group: ViewGroup, keep: BarClockView?) {
        for (i in group.childCount - 1 downTo 0) {
            val child = group.getChildAt(i)
            if (child is BarClockView && child !== keep) {
                try {
                    group.removeViewAt(i)
                } catch (_: Throwable) {
                }
            }
        }
    }

    private fun removeFromParent(view: View) {
        try {
            (view.parent as? ViewGroup)?.removeView(view)
        } catch (_: Throwable) {
        }
    }

    /**
     * Stops the loop and invalidates queued ticks at once, but the view removal and the clip
     * restore run on a later post.
     */
    private fun removeBarClock() {
        sBarClockLoop = false
        sBarClockToken++
        val painter = sBarClockView ?: return
        sBarClockView = null
        painter.post {
            removeFromParent(painter)
            restoreClipping()
        }
    }

    /**
     * Same as removeBarClock, but removes the view and restores clipping right away.
     */
    private fun dropBarClockNow() {
        sBarClockLoop = false
        sBarClockToken++
        val painter = sBarClockView ?: return
        sBarClockView = null
        removeFromParent(painter)
        restoreClipping()
    }

    /**
     * Texts come from ClockTicker as time, date, weekday, lunar; lunar is blanked unless enabled.
     */
    private fun updateBarClock(painter: BarClockView, appearance: TrioAppearance, clock: TextView) {
        val texts = ClockTicker.barTexts(
            appearance.clockDate, appearance.clockWeekday, appearance.clockDateFormat, appearance.clockWeekdayFormat,
        )
        val time = texts[0]
        val date = texts[1]
        val weekday = texts[2]
        val lunar = if (appearance.clockLunar) texts[3] else ""
        painter.bindInk(clock)
        // clockSize 36 keeps the native clock's size; 45 gives 1.25 times it.
        val scale = appearance.clockSize / 36f
        val baseSize = clock.textSize * scale
        val densityScale = painter.resources.displayMetrics.density
        // Per-line colours are picked for a dark or light ink from the clock's current colour.
        val dark = TrioRenderer.isDarkBackground(clock.currentTextColor)
        val weekdayColor = if (dark) appearance.clockWeekdayColorOnDark else appearance.clockWeekdayColorOnLight
        val dateColor = if (dark) appearance.clockDateColorOnDark else appearance.clockDateColorOnLight
        val lunarColor = if (dark) appearance.clockLunarColorOnDark else appearance.clockLunarColorOnLight
        painter.apply(
            time, date, weekday, lunar, appearance.clockWeight, clock.currentTextColor,
            weekdayColor, dateColor, lunarColor, baseSize, barHeight(painter),
            appearance.clockTopOffsetX * densityScale, appearance.clockBottomOffsetX * densityScale,
            appearance.clockLunarGap * densityScale, appearance.clockRowGap * densityScale,
        )
        painter.requestLayout()
        (painter.parent as? View)?.requestLayout()
    }

    // Delay to the next second, or to just past the next minute.
    internal fun nextBarClockDelay(): Long {
        val appearance = TrioConfig.appearance()
        val now = Calendar.getInstance()
        if (appearance.clockSeconds) {
            // At 300 ms into a second, the next tick is in 700 ms; the result is never below 1 ms.
            return max(1L, 1000L - now.get(Calendar.MILLISECOND))
        }
        // At 42.5 s into a minute the delay is 60250 minus 42500, so 17750 ms, landing 250 ms past
        // the next minute.
        return max(
            1L,
            60_000L + BAR_CLOCK_MINUTE_LAG_MS - (now.get(Calendar.SECOND) * 1000L + now.get(Calendar.MILLISECOND)),
        )
    }

    /**
     * Each start takes a fresh token, so earlier queued ticks stop when they run.
     */
    private fun startBarClockLoop(painter: BarClockView) {
        sBarClockLoop = true
        val token = ++sBarClockToken
        (painter.handler ?: Handler(Looper.getMainLooper())).postDelayed({ stepBarClock(token) }, nextBarClockDelay())
    }

    /**
     * Exits on a stale token or a stopped loop, stops when the painter is gone or detached, and
     * removes the painter when the conditions for drawing it no longer hold.
     */
    private fun stepBarClock(token: Int) {
        if (!sBarClockLoop || token != sBarClockToken) return
        val painter = sBarClockView
        if (painter == null || !painter.isAttachedToWindow) {
            sBarClockLoop = false
            return
        }
        val appearance = TrioConfig.appearance()
        val clock = sBarClock?.get()
        if (clock == null || !appearance.glyph || appearance.hidesStatusClock() || !appearance.drawsBarClock()) {
            removeBarClock()
            return
        }
        try {
            updateBarClock(painter, appearance, clock)
        } catch (_: Throwable) {
        }
        // Re-queues only if nothing stopped the loop or started a new one during the update.
        if (sBarClockLoop && token == sBarClockToken) {
            (painter.handler ?: Handler(Looper.getMainLooper())).postDelayed({ stepBarClock(token) }, nextBarClockDelay())
        }
    }

    /**
     * Walks up from the view to the nearest ancestor with the mobile group id.
     */
    private fun mobileGroupOf(view: View): ViewGroup? {
        if (!sIdsResolved || sMobileGroupId == 0) return null
        var parent = view.parent
        while (parent != null) {
            if (parent is ViewGroup && parent.id == sMobileGroupId) return parent
            parent = (parent as? View)?.parent
        }
        return null
    }

    // Signal levels (0..4) of the two native SIM cards, or null when unreadable.
    internal fun nativeSlotLevels(view: View): IntArray? {
        // Searches the given view first, then the contents; fewer than two cards, or any
        // unreadable card, gives null.
        if (!sIdsResolved || sMobileGroupId == 0) return null
        val group = view.findViewById<ViewGroup>(sMobileGroupId)
            ?: sContents?.get()?.findViewById<ViewGroup>(sMobileGroupId)
            ?: return null
        val count = min(group.childCount, 2)
        if (count < 2) return null
        val levels = IntArray(count)
        for (i in 0 until count) {
            val card = group.getChildAt(i) as? ViewGroup ?: return null
            levels[i] = levelOfCard(card) ?: return null
        }
        return levels
    }

    /**
     * Takes the icon id from the signal drawable's public iconId field, falling back to the card's
     * mMobileStrengthId, then turns its resource entry name into a level.
     */
    private fun levelOfCard(card: ViewGroup): Int? {
        val cardLevel = if (sMobileSignalId != 0) card.findViewById<View>(sMobileSignalId) else null
        val strength = (cardLevel as? ImageView)?.drawable?.let { d ->
            runCatching { d.javaClass.getField("iconId").getInt(d) }.getOrDefault(0)
        }?.takeIf { it > 0 }
            ?: runCatching { card.javaClass.getField("mMobileStrengthId").getInt(card) }.getOrDefault(0)
        if (strength <= 0) return null
        val name = runCatching { card.resources.getResourceEntryName(strength) }.getOrNull()
            ?: return null
        return levelOfName(name)
    }

    /** Signal level 0..4 from a signal icon's resource name, or null when it carries none. */
    internal fun levelOfName(name: String): Int? {
        // Any name starting with signal_null is level 0.
        if (name.startsWith("signal_null")) return 0
        // Five-bar names carry the level directly; four-bar names are scaled to five.
        val fiveBars = Regex("""(?:five|5bars|5)_(\d)""").find(name)
        val level = if (fiveBars != null) {
            fiveBars.groupValues[1].toIntOrNull()
        } else {
            // The last _digit in the name is taken as a four-step level and moved to five steps: 3
            // becomes (3*5+2)/4 = 4.
            Regex("""signal.*_(\d)""").find(name)?.groupValues?.get(1)?.toIntOrNull()?.let {
                (it * 5 + 2) / 4
            }
        } ?: return null
        // Five-step levels map to 0..4: 3 gives (3*4+2)/5 = 2, 4 gives 3, 5 gives 4.
        return ((level * 4 + 2) / 5).coerceIn(0, 4)
    }

    /**
     * Takes the wifi level, mobile level and type before and after noting the icon, and redraws
     * hosts only when one of them changed or the SIM set changed.
     */
    private fun noteIcon(resource: Any?) {
        if (resource !is Number) return
        val level = TrioState.sWifiLevel
        val mobileLevel = TrioState.sMobileLevel
        val type = TrioState.sMobileType
        TrioState.noteSignalIcon(resources(), resource.toInt())
        // SIMs are polled only when dual SIM is configured or a SIM row is drawn.
        val simChanged = (TrioConfig.get().dualSim || TrioConfig.appearance().drawsAnySimRow()) &&
            TrioState.pollSimsNow()
        if (level != TrioState.sWifiLevel || mobileLevel != TrioState.sMobileLevel || type != TrioState.sMobileType || simChanged) invalidateHosts()
    }

    /**
     * Stores the icon's network type under the index of the mobile group's child that holds the
     * view; groups with zero or more than two children are skipped.
     */
    private fun noteSlotType(view: View, icon: Int) {
        val type = TrioState.typeOfIcon(view.resources, icon) ?: return
        val group = mobileGroupOf(view) ?: return
        if (group.childCount !in 1..2) return
        var current: View? = view
        while (current != null) {
            if (current.parent === group) {
                TrioState.setSlotType(group.indexOfChild(current), type)
                return
            }
            current = current.parent as? View
        }
    }
}
