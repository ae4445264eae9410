package io.github.bralefen.honorduo.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The live state of a drag across the navigation bar.
 *
 * While the finger is down the position follows it directly; on release the position
 * settles to a tab, either with a short tween (a tap) or with a spring (a drag).
 *
 * @param scope         Scope in which the settle and velocity-decay jobs run.
 * @param initialIndex  The tab the bar starts on.
 * @param tabCount      Number of tabs.
 * @param selectedIndex Currently selected tab index.
 * @param isRtl         Whether the layout is right-to-left.
 * @param onSelect      Called with the tab chosen when a drag or tap finishes.
 * @param onCrossing    Called each time the position crosses from one tab to another.
 */
class NavigationDragState(
    private val scope: CoroutineScope,
    initialIndex: Int,
    private val tabCount: Int,
    private val selectedIndex: () -> Int,
    private val isRtl: () -> Boolean,
    private val onSelect: (Int) -> Unit,
    private val onCrossing: () -> Unit,
) {
    /** Position in tab coordinates when no finger is driving it. */
    private val resting = Animatable(initialIndex.toFloat(), visibilityThreshold = 0.01f)
    private var fingerPosition by mutableStateOf<Float?>(null)

    /** The tab the last settle was aimed at, not necessarily the position shown yet. */
    private var destinationIndex = initialIndex

    /** True while the finger is dragging across the bar. */
    var pressed by mutableStateOf(false)
        private set

    /** True until an animated settle finishes. */
    var settling by mutableStateOf(false)
        private set

    /** Total travel of this drag, as a fraction of the bar's width. */
    var travel by mutableFloatStateOf(0f)
        private set

    /** Recent drag speed, clamped to -1..1. */
    var velocity by mutableFloatStateOf(0f)
        private set

    /** Last touch point reported by press or move. */
    var touch by mutableStateOf(Offset.Zero)
        private set

    private var lastMoveTime = 0L
    private var velocityJob: Job? = null
    private var settleJob: Job? = null
    private var generation = 0

    /** Current position in tab coordinates: the finger's while dragging, else the resting one. */
    val position: Float
        get() = fingerPosition ?: resting.value

    /**
     * Begins a drag, taking over the position where it currently is so it does not jump.
     * Any running settle or velocity decay is cancelled.
     */
    fun press(touch: Offset, syntheticEventTime: Long) {
        val here = position
        // The bump stops a cancelled settle's finally block from clearing settling for a later
        // settle.
        generation++
        settleJob?.cancel()
        velocityJob?.cancel()
        fingerPosition = here
        pressed = true
        settling = false
        travel = 0f
        velocity = 0f
        this.touch = touch
        lastMoveTime = syntheticEventTime
    }

    /**
     * Follows a drag movement of [durationMillis] pixels across a bar of [width] pixels.
     *
     * The position is clamped to the tab range, and [onCrossing] fires whenever the
     * rounded tab changes. Velocity decays to zero shortly after the last move.
     */
    fun move(
        durationMillis: Float,
        width: Float,
        touch: Offset,
        syntheticEventTime: Long,
    ) {
        if (width <= 0f) return
        val slotWidth = width / tabCount
        val before = position
        // Distance converted to tabs and flipped for RTL, e.g. 50 px on a 400 px bar of 4 tabs
        // gives 0.5 tab.
        val delta = (durationMillis / slotWidth) * (if (isRtl()) -1f else 1f)
        val next = (before + delta).coerceIn(0f, (tabCount - 1).toFloat())
        // Crossing means the rounded tab changes, e.g. 0.4 to 0.6.
        if (before.roundToInt() != next.roundToInt()) onCrossing()
        fingerPosition = next
        // Not flipped for RTL, so the sign follows the screen direction.
        travel += durationMillis / width
        this.touch = touch

        // At least 1 ms, so two moves with the same timestamp do not divide by zero.
        val elapsed = (syntheticEventTime - lastMoveTime).coerceAtLeast(1L)
        // For example, 0.5 tab in 100 ms gives 1.25, which is clamped to 1.
        velocity = (250f * delta / elapsed).coerceIn(-1f, 1f)
        lastMoveTime = syntheticEventTime
        velocityJob?.cancel()
        velocityJob = scope.launch {
            delay(80.milliseconds)
            velocity = 0f
        }
    }

    /**
     * Ends the drag and selects a tab.
     *
     * With a [releaseDx] (a tap at that offset along a bar of [width]) the tab under it is
     * chosen; otherwise the nearest tab to the current position.
     */
    fun finish(
        releaseDx: Float? = null,
        width: Float = 1f,
    ) {
        // For example, a tap at 250 on a 400 px bar of 4 tabs gives 2, or 1 in RTL; the clamp
        // catches taps at or past either edge.
        val target = if (releaseDx != null && width > 0f) {
            // Offset measured from the leading edge.
            val alongOffset = if (isRtl()) width - releaseDx else releaseDx
            ((alongOffset / width) * tabCount).toInt()
        } else {
            position.roundToInt()
        }.coerceIn(0, tabCount - 1)

        val isClick = releaseDx != null
        // Only a released drag marks the settle as animated.
        settleTo(target, animated = pressed && !isClick, synchronized = isClick)
        // destinationIndex is already set, so a syncSelection triggered by this callback with the
        // same index starts no second settle.
        onSelect(target)
    }

    /** Abandons the drag and settles back on the selected tab. */
    fun cancel() {
        // Without a drag this does nothing.
        if (pressed) settleTo(selectedIndex(), animated = false)
    }

    /** Follows a selection change made elsewhere, unless a drag is in progress. */
    fun syncSelection(index: Int) {
        // Keeps the spring if a settle is still running, otherwise snaps without marking it
        // animated.
        if (!pressed && destinationIndex != index) settleTo(index, animated = settling)
    }

    private fun settleTo(
        index: Int,
        animated: Boolean,
        synchronized: Boolean = false,
    ) {
        // Read before anything changes, while position still reflects the finger or the running
        // animation.
        val from = position
        // The local shadows the field, so the job keeps its own generation to compare in the
        // finally block after newer presses or settles have bumped the field.
        val generation = ++generation
        destinationIndex = index
        settleJob?.cancel()
        velocityJob?.cancel()
        pressed = false
        settling = animated
        travel = 0f
        velocity = 0f
        settleJob = scope.launch {
            try {
                // Start the animation from wherever the finger left the position.
                resting.snapTo(from)
                // Cleared only after snapTo, so position switches from the finger to resting at
                // the same value without a jump.
                fingerPosition = null
                val spec = if (synchronized) {
                    tween(240, easing = FastOutLinearInEasing)
                } else {
                    spring(0.78f, 420f, 0.01f)
                }
                resting.animateTo(
                    targetValue = index.toFloat(),
                    animationSpec = spec,
                )
            } finally {
                // A newer press or settle owns the flag once the generation has moved on.
                if (this@NavigationDragState.generation == generation) settling = false
            }
        }
    }
}
