/*
 * Turns nested scroll and fling input on the first packed axis into a bounded overscroll offset.
 * `applyOffset` keeps a raw `offset` and writes an eased signed value into `velocity`.
 * `setVelocity` asks for a new measure when that value's rounding changes. `SettleBlock` jobs
 * launched by `launchSettle` animate the value back; scroll input cancels them first and rebuilds
 * the raw offset through `recomputeOffset`. The overscroll counts as active only while
 * `abs(velocity)` exceeds `threshold`, and the shared spring's enabled flag follows that at each
 * entry point.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sign

/**
 * Node that turns horizontal overscroll into an eased offset of its content
 * and springs that offset back once the gesture or fling ends.
 */
class ScrollFlinger :
  DelegatingModifierNode(),
  LocalConsumerNode,
  MeasuringNode,
  NestedScrollHandler {
  val threshold = 1f // Offset above which the overscroll counts as active
  val nestedHelper = ScrollDispatcher()
  val sharedState = StateHolder()

  /**
   * The last whole-pixel value of `velocity`; a new measure is requested only when it changes.
   */
  var roundedValue = 0f
  /**
   * At most one settle job is kept; each new launch or scroll event cancels the previous one.
   */
  var activeJob: LaunchedJob? = null

  /**
   * Despite its name, holds the signed eased offset written by `applyOffset`, not a speed.
   */
  var velocity = 0f
  /**
   * Raw offset, clamped to plus or minus `maxOffset`, from which `velocity` is eased.
   */
  var offset = 0f
  /**
   * Set in pixels by `updateDensity`; it bounds `offset`.
   */
  var maxOffset = 0f
  var density: ScreenDensity? = null
  var layoutDirection: LayoutInfo? = null
  /**
   * While false, `onPreScroll` and `onPostScroll` forward to `nestedHelper`; `onStop` clears it.
   */
  var canFling = false

  init {
    val action = NodeAction(this, 3)
    val defaults: DefaultConfig = DefaultConfigs.DEFAULT
    delegate(ActionNode(null, null, null, action))
    // Delegated once here: a delegate attaches and detaches with this node, so a reused node keeps one connection.
    delegate(ScrollConnectionNode(this, nestedHelper))
  }

  /**
   * Sets `maxOffset` before any scroll reaches this node.
   */
  override fun onAttach() {
    updateDensity()
  }

  /**
   * Consumes fling velocity only while the overscroll is active. It launches a settle carrying the
   * X velocity and reports X consumed in full when it points the same way as the offset, or
   * divided by 2.13333 when opposite. For example, -640 against a positive offset reports -300,
   * and Y is always reported as 0.
   */
  override suspend fun fling(initialVelocity: Long): VelocityValue {
    if (!isAttached) return VelocityValue(0L)

    val spring = getSpring()
    val desiredState = abs(velocity) > threshold

    // Written only on change, so the spring's enabled flag tracks whether the overscroll is
    // active.
    if (spring.isEnabled() != desiredState) {
      spring.setEnabled(desiredState)
    }

    if (LocalValues.read(this, ConflictLocals.CONFLICT) != null) {
      Failures.fail()
    }

    // Cancel any in-flight overshoot spring so we don't double-apply.
    activeJob?.cancel(null)

    val delta = VelocityValue.minus(initialVelocity, 0L)
    val velX = VelocityValue.getX(delta)
    return if (abs(velocity) > threshold) {
      if (sign(velX) == sign(velocity)) {
        launchSettle(velX)
        VelocityValue(VelocityValue.plus(0L, Velocities.of(VelocityValue.getX(delta), 0f)))
      } else {
        // Against the overscroll only part of the velocity is consumed.
        launchSettle(velX)
        VelocityValue(VelocityValue.plus(0L, Velocities.of(VelocityValue.getX(delta) / 2.13333f, 0f)))
      }
    } else {
      VelocityValue(0L)
    }
  }

  /**
   * Unlike `fling`, this always reports the X velocity divided by 1.53333 as consumed. For
   * example, 460 becomes 300. `launchSettle` alone decides whether anything animates.
   */
  override suspend fun settle(
    consumed: Long,
    available: Long,
  ): VelocityValue {
    if (!isAttached) return VelocityValue(0L)

    val spring = getSpring()
    val desiredState = abs(velocity) > threshold

    if (spring.isEnabled() != desiredState) {
      spring.setEnabled(desiredState)
    }

    if (LocalValues.read(this, ConflictLocals.CONFLICT) != null) {
      Failures.fail()
    }
    activeJob?.cancel(null)

    val velX = VelocityValue.getX(VelocityValue.minus(available, 0L)) / 1.53333f

    launchSettle(velX)
    return VelocityValue(VelocityValue.plus(0L, Velocities.of(velX, 0f)))
  }

  /**
   * The cast throws if the local does not hold a `SpringState`.
   */
  fun getSpring() = LocalValues.read(this, SpringLocals.SPRING) as SpringState

  override fun layout(
    measureScope: MeasureContext,
    measurable: MeasurableChild,
    constraints: Long,
  ): MeasureOutcome {
    // Runs on every layout, so `maxOffset` follows changes in density or layout info;
    // `setVelocity` triggers this pass.
    updateDensity()
    val placeable = measurable.measure(constraints)
    return measureScope.layout(placeable.width, placeable.height, Maps.EMPTY, PlacementAction(placeable, this, 2))
  }

  /**
   * Resets both the visible and the raw offset. The spring is disabled only while attached,
   * because reading it needs the node's locals.
   */
  fun stopSpring() {
    setVelocity(0f)
    offset = 0f
    if (isAttached) {
      getSpring().setEnabled(false)
    }
  }

  /**
   * Adds [delta] to the raw offset, keeps it within [maxOffset] and shows it
   * through the eased curve x - x^2 + x^3 / 3 scaled back to [maxOffset].
   */
  fun applyOffset(delta: Float) {
    // Example: with `maxOffset` 100 and `offset` 0, a delta of 50 gives x = 0.5 and 0.5 - 0.25 +
    // 0.0417 = 0.2917, so `velocity` becomes 29.17. At x = 1 the value is 1/3, so the visible
    // offset never exceeds a third of `maxOffset`.
    if (delta == 0f) return

    offset += delta
    offset = Ranges.clamp(offset, -maxOffset, maxOffset)

    val normalized = min(abs(offset) / maxOffset, 1f)
    val eased = max(0f, min(normalized, 1f)).toDouble()
    val easedFling = eased - eased.pow(2.0)
    val springOffset = ((eased.pow(3.0) / 3.0 + easedFling) * maxOffset).toFloat()

    setVelocity(sign(offset) * springOffset)
  }

  fun setVelocity(value: Float) {
    if (velocity != value) {
      velocity = value
      // Rounding limits relayouts to whole-pixel changes. For example, 29.17 to 29.4 stays at 29
      // with no remeasure, while 29.6 rounds to 30 and remeasures.
      val newRoundedValue = round(value)
      if (newRoundedValue != roundedValue) {
        roundedValue = newRoundedValue
        if (isAttached) {
          Nodes.requireLayoutNode(this).invalidateMeasure(false)
        }
      }
    }
  }

  fun recomputeOffset() {
    val sign = sign(velocity)
    // Maps the visible value back to a raw offset, so later deltas continue from where a settle
    // left it.
    offset = Maths.inverseEase(velocity, maxOffset) * sign
  }

  fun launchSettle(preservedVelocityX: Float) {
    // Nothing to animate when the overscroll is within `threshold` and no velocity is carried, so
    // it resets directly.
    if (abs(velocity) <= threshold && preservedVelocityX == 0f) {
      stopSpring()
    } else {
      activeJob?.cancel(null)
      activeJob = Launcher.launch(getCoroutineScope(), null, SettleBlock(this, preservedVelocityX, null, 0), 3)
    }
  }

  fun applyScroll(rawDeltaY: Float) {
    // Only undoes an active overscroll; opposite-signed deltas are ignored. Example: with `offset`
    // 40, a delta of 10 gives `offset` 30, and a delta of 50 stops the spring.
    if (abs(velocity) <= threshold) return
    if (rawDeltaY == 0f) return

    if (offset == 0f) {
      recomputeOffset()
    }

    if (sign(rawDeltaY) == sign(offset)) {
      if (abs(offset) <= abs(rawDeltaY)) {
        stopSpring()
      } else {
        applyOffset(-rawDeltaY)
      }
    }
  }

  fun updateDensity() {
    val newDensity = LocalValues.read(this, Locals.DENSITY) as ScreenDensity
    val newLayoutDirection = LocalValues.read(this, Locals.LAYOUT_INFO) as LayoutInfo
    // Recomputed only when density or layout info changes; the cast throws for other `LayoutInfo`
    // types.
    if (newDensity != density || newLayoutDirection != layoutDirection) {
      density = newDensity
      layoutDirection = newLayoutDirection
      maxOffset = newDensity.toPx(Maths.toDimension((newLayoutDirection as LayoutInfoImpl).size()))
    }
  }

  override fun onPreScroll(
    source: Int,
    available: Long,
  ): Long {
    if (!isAttached) return 0L

    val shouldBounce = abs(velocity) > threshold

    val spring = getSpring()

    if (spring.isEnabled() != shouldBounce) {
      spring.setEnabled(shouldBounce)
    }

    if (LocalValues.read(this, ConflictLocals.CONFLICT) != null) {
      Failures.fail()
    }

    if (source != 1 || !canFling) return nestedHelper.dispatchPreScroll(source, available)

    // The upper 32 bits of the packed value hold the first component's float bits.
    val x = Float.fromBits((Offsets.subtract(available, 0L) shr 32).toInt())
    if (x == 0f) return 0L // Not our axis.

    // A running spring has moved the visible offset, so derive the raw offset from it again.
    activeJob?.let {
      if (it.isActive()) {
        recomputeOffset()
      }
    }

    activeJob?.cancel(null)

    // After this check, `x` always opposes the offset, so the branch below is never taken.
    if (abs(velocity) <= threshold || sign(x) == sign(offset)) {
      // Nothing to undo, or the scroll goes further into the overscroll.
      return 0L
    }

    if (sign(x) == sign(offset)) {
      applyOffset(x)
      return (Float.fromBits((available shr 32).toInt()).toRawBits().toLong() shl 32) or
        (Float.fromBits(0).toRawBits().toLong() and 0xffffffffL)
    }

    // Consumes at most what is left. With `offset` 30, `x` -50 consumes -30 and stops, while `x`
    // -10 leaves `offset` at 20 and consumes -10.
    val consumedX = if (abs(offset) <= abs(x)) -offset else x
    if (abs(offset) <= abs(x)) {
      // The available delta is big enough to finish the overscroll.
      stopSpring()
    } else {
      applyOffset(consumedX)
    }

    // Packs the consumed amount into the upper 32 bits and 0 into the lower.
    return ((Float.fromBits(0) + consumedX).toRawBits().toLong() shl 32) or
      (Float.fromBits(0).toRawBits().toLong() and 0xffffffffL)
  }

  override fun onPostScroll(
    consumed: Long,
    available: Long,
    source: Int,
  ): Long {
    if (!isAttached) return 0L

    val shouldBounce = abs(velocity) > threshold

    val spring = getSpring()

    if (spring.isEnabled() != shouldBounce) {
      spring.setEnabled(shouldBounce)
    }

    if (LocalValues.read(this, ConflictLocals.CONFLICT) != null) {
      Failures.fail()
    }

    if (source != 1 || !canFling) {
      val activeJob = activeJob
      // While a settle job runs, scroll input does not change the offset.
      if (activeJob == null || !activeJob.isActive()) {
        applyScroll(Float.fromBits((consumed shr 32).toInt()))
      }
      return nestedHelper.dispatchPostScroll(consumed, available, source)
    }

    // Both values are read from the upper 32 bits, the same component `onPreScroll` uses.
    val remainingY = Float.fromBits((Offsets.subtract(available, 0L) shr 32).toInt())
    val consumedY = Float.fromBits((consumed shr 32).toInt())

    if (remainingY == 0f && consumedY == 0f) return 0L // Not our axis.

    // A running spring has moved the visible offset, so derive the raw offset from it again.
    activeJob?.let {
      if (it.isActive()) {
        recomputeOffset()
      }
    }

    activeJob?.cancel(null)

    // Consumed scroll first takes back overscroll, then the leftover pushes further in, and all of
    // the upper component is reported as consumed.
    applyScroll(consumedY)
    applyOffset(remainingY)
    return (Float.fromBits((available shr 32).toInt()).toRawBits().toLong() shl 32) or
      (Float.fromBits(0).toRawBits().toLong() and 0xffffffffL)
  }

  override fun onStop() {
    // Forwarding resumes from here on, and the offset drops to zero without animating.
    canFling = false
    stopSpring()
  }
}
