/*
 * Hosts four gesture coroutines as one hand-written state machine. `invoke` copies the block
 * through `create` and runs it. `invokeSuspend` branches on `kind` and then on `label`, which
 * records where to continue after a suspension. `subject` and `captured` carry each kind's inputs
 * between suspensions. `clearInteraction` is a separate state machine that keeps its own frame for
 * resumption.
 */
package unnamed

/**
 * Suspend block for several gesture coroutines; [kind] picks which one runs:
 * 0 hands a drag's end velocity to a [DragHandlerNode], 1 ends the current
 * interaction held in a [MutableValue], 2 feeds pointer events to a
 * [PointerTracker] while the scope is active, 3 awaits a task and then runs
 * a finishing action.
 */
class GestureTask : SuspendBlock, TwoArgFunction {
  /**
   * Resume point: each branch sets it before a call that may suspend, so the next `invokeSuspend`
   * continues after that call; values with no case fail.
   */
  var label: Byte = 0
  val kind: Byte
  val captured: Any?
  var subject: Any?

  constructor(subject: Any?, captured: Any?, completion: Resumable?, kind: Byte) : super(2, completion) {
    this.kind = kind
    this.subject = subject
    this.captured = captured
  }

  /**
   * Kind 2 only; `subject` stays null until `create` stores the scope in it.
   */
  constructor(tracker: PointerTracker, completion: Resumable?) : super(2, completion) {
    kind = 2
    captured = tracker
    subject = null
  }

  override fun create(value: Any?, completion: Resumable): Resumable =
    when (kind.toInt()) {
      0 -> GestureTask(subject as DragHandlerNode, captured as VelocityHolder, completion, 0)
      1 -> GestureTask(subject as MutableValue, captured as InteractionSink, completion, 1)
      // The value passed to `create`, the coroutine scope, becomes `subject`, which is later read
      // back as `Scope`.
      2 -> GestureTask(captured as PointerTracker, completion).also { it.subject = value }
      else -> GestureTask(subject as AwaitableTask, captured as FinishAction, completion, 3)
    }

  override fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1 as Scope, p2 as Resumable) as GestureTask).invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = SuspendMarker.COROUTINE_SUSPENDED
    when (kind.toInt()) {
      0 -> {
        val node = subject as DragHandlerNode
        when (label.toInt()) {
          0 -> {
            Results.throwOnFailure(result)
            // With the node reversed, the velocity is negated first, then one axis is picked. For
            // example, (300, -200) on a vertical reversed node becomes (-300, 200), giving 200.
            val velocity = (captured as VelocityHolder).value
            val directed = if (node.isReversed()) {
              VelocityValue.times(velocity, -1.0f)
            } else {
              VelocityValue.times(velocity, 1.0f)
            }
            val amount = if (node.orientation == Axis.Vertical) VelocityValue.getY(directed) else VelocityValue.getX(directed)
            // With label 1, the resume after `handleDragStop` only rethrows a failure and ends.
            label = 1
            if (node.handleDragStop(amount, this) == suspended) {
              return suspended
            }
            return Unit
          }
          1, 2 -> {
            Results.throwOnFailure(result)
            return Unit
          }
          else -> Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        }
      }
      1 -> {
        val state = subject as MutableValue
        val sink = captured as InteractionSink
        when (label.toInt()) {
          0 -> {
            Results.throwOnFailure(result)
            // Label 3 makes the resume after `clearInteraction` fall into the plain finishing
            // case.
            label = 3
            if (clearInteraction(state, sink, this) == suspended) {
              return suspended
            }
            return Unit
          }
          1 -> {
            Results.throwOnFailure(result)
            val start = StartInteraction()
            state.value = start
            label = 2
            if (sink.emit(start, this) == suspended) {
              return suspended
            }
            return Unit
          }
          2, 3 -> {
            Results.throwOnFailure(result)
            return Unit
          }
          else -> Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        }
      }
      2 -> {
        val tracker = captured as PointerTracker
        val scope: Scope
        var event: Any?
        when (label.toInt()) {
          0 -> {
            Results.throwOnFailure(result)
            scope = subject as Scope
            event = null
          }
          1, 2 -> {
            scope = subject as Scope
            event = result
          }
          else -> Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        }
        // Only at label 1 is `result` a received event that must be tracked first; at label 2 it
        // is what `track` returned, so the loop instead checks the scope and receives the next
        // event.
        val resumedWithEvent = label.toInt() == 1
        try {
          if (label.toInt() != 0) {
            Results.throwOnFailure(result)
          }
          if (!resumedWithEvent) {
            // A cancelled scope ends tracking and clears `trackingJob`, so the tracker no longer
            // points at this coroutine.
            if (!ContextUtils.isActive(scope.context())) {
              tracker.trackingJob = null
              return Unit
            }
            subject = scope
            label = 1
            event = tracker.events.receive(this)
            if (event == suspended) {
              return suspended
            }
          }
          while (true) {
            val pointerEvent = event as TouchEvent
            // Recomputed in pixels for each event from the tracker's current density, so a density
            // change applies from the next event on.
            val slop = tracker.density.toPx(6.0f)
            val step = tracker.density.toPx(1.0f)
            val trackerState = tracker.state
            subject = scope
            label = 2
            if (tracker.track(trackerState, pointerEvent, slop, step, this) == suspended) {
              return suspended
            }
            if (!ContextUtils.isActive(scope.context())) {
              tracker.trackingJob = null
              return Unit
            }
            subject = scope
            label = 1
            event = tracker.events.receive(this)
            if (event == suspended) {
              return suspended
            }
          }
        } catch (e: Throwable) {
          tracker.trackingJob = null
          throw e
        }
      }
      else -> {
        // Any kind other than 0 to 2 runs here: await the task, then run the finishing action.
        // Label 1 means the await has finished, and label 2 means the action has.
        when (label.toInt()) {
          0 -> {
            Results.throwOnFailure(result)
            val task = subject as AwaitableTask
            label = 1
            if (task.await(this) == suspended) {
              return suspended
            }
          }
          1 -> Results.throwOnFailure(result)
          2 -> {
            Results.throwOnFailure(result)
            return Unit
          }
          else -> Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        }
        val finish = captured as FinishAction
        label = 2
        if (finish.execute(this) == suspended) {
          return suspended
        }
        return Unit
      }
    }
  }

  companion object {
    /** Emits an end interaction if [state] holds one and clears it. */
    @JvmStatic
    fun clearInteraction(state: MutableValue, sink: InteractionSink, continuation: ContinuationBase): Any? {
      val frame: ResetContinuation
      // A frame of this type with the top bit set is a resumption of this call: the bit is removed
      // and the frame reused. Otherwise a new frame wraps the caller's continuation.
      if (continuation is ResetContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
        continuation.label -= Int.MIN_VALUE
        frame = continuation
      } else {
        frame = ResetContinuation(continuation)
      }
      val result = frame.result
      var current = state
      when (frame.label) {
        0 -> {
          Results.throwOnFailure(result)
          if (current.value as StartInteraction? != null) {
            val end = EndInteraction()
            // Saved in the frame so case 1 can clear the same state after `emit` resumes.
            frame.state = current
            frame.label = 1
            val outcome = sink.emit(end, frame)
            if (outcome == SuspendMarker.COROUTINE_SUSPENDED) {
              return SuspendMarker.COROUTINE_SUSPENDED
            }
            current.value = null
          }
        }
        1 -> {
          current = frame.state
          Results.throwOnFailure(result)
          current.value = null
        }
        else -> Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
      }
      return Unit
    }
  }
}
