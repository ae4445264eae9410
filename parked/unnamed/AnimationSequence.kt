/*
 * Runs one float animation as a suspend block. `invoke` builds a fresh copy through `create`, and
 * `invokeSuspend` picks a target and tween from `kind` and suspends in `FloatAnimator.animateTo`.
 * The `started` flag tells the first call apart from the resumption after the animation.
 */
package unnamed

/** Animates [animator] to one of six preset targets, picked by [kind]. */
class AnimationSequence(
  val animator: FloatAnimator,
  completion: Resumable?,
  val kind: Byte,
) :
  SuspendBlock(2, completion),
  TwoArgFunction {
  var started = false

  /**
   * Kinds 0 to 4 are copied as they are; any other value, negatives included, becomes 5, which
   * also lands in the else branch of `invokeSuspend`.
   */
  override fun create(value: Any?, completion: Resumable): Resumable =
    when (kind.toInt()) {
      0 -> AnimationSequence(animator, completion, 0)
      1 -> AnimationSequence(animator, completion, 1)
      2 -> AnimationSequence(animator, completion, 2)
      3 -> AnimationSequence(animator, completion, 3)
      4 -> AnimationSequence(animator, completion, 4)
      else -> AnimationSequence(animator, completion, 5)
    }

  override fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1 as Scope, p2 as Resumable) as AnimationSequence).invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    if (started) {
      Results.throwOnFailure(result)
      return Unit
    }
    Results.throwOnFailure(result)
    // For example, kind 3 animates to 45 over 150, while kind 4 animates to 1.0 over 300 with an
    // easing.
    val (target, spec) = when (kind.toInt()) {
      0 -> Pair(1.15f, Tweens.tween(100, 6, null))
      1 -> Pair(55.0f, Tweens.tween(100, 6, null))
      2 -> Pair(1.0f, Tweens.tween(150, 6, null))
      3 -> Pair(45.0f, Tweens.tween(150, 6, null))
      4 -> Pair(1.0f, Tweens.tween(300, 2, EasingFunction(25)))
      else -> Pair(0.0f, Tweens.tween(250, 2, EasingFunction(25)))
    }
    // Set before `animateTo`, so a resume after the animation takes the early return above instead
    // of starting a second animation.
    started = true
    if (FloatAnimator.animateTo(animator, target, spec, this) == SuspendMarker.COROUTINE_SUSPENDED) {
      return SuspendMarker.COROUTINE_SUSPENDED
    }
    return Unit
  }
}
