/*
 * Lets the app's function objects run as Compose content, and lets the app call Compose lambdas
 * with its own composer values. A block first goes through ToWrapper.of, which picks a wrapper
 * class by arity. That wrapper becomes the block of a Compose lambda, which ComposableBlock holds.
 * Calls from the app pass their composer through g70.real and cast changed to Int before they
 * reach that lambda. Calls from the runtime reach the wrapper, which passes the Composer through
 * g70.of before the app's block sees it.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * `ComposableLambdaImpl` (`composableLambdaInstance(key, tracked, block)`): the bridge that hands a
 * file's lambda to the runtime. The file's block takes the wrapper; [lambda] is the real composable
 * lambda around it, which turns the real composer into a [g70] before calling the block. Called
 * from a file (with a wrapper) or from the runtime (with the real composer), it runs [lambda].
 */
class ComposableBlock internal constructor(@JvmField val lambda: ComposableLambda) :
    ContentSlot, (Any?, Any?, Any?) -> Any?, (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Key and tracked go unchanged to composableLambdaInstance. Nothing is remembered here, so
     * each call builds a new lambda.
     */
    constructor(key: Int, tracked: Boolean, block: Any) : this(composableLambdaInstance(key, tracked, ToWrapper.of(block)))

    /**
     * This is the two-argument form that ContentSlot callers use. changed must be a boxed Int, or
     * the cast throws ClassCastException.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? = lambda.invoke(g70.real(composer), changed as Int)

    override fun invoke(p1: Any?, composer: Any?, changed: Any?): Any? = lambda.invoke(p1, g70.real(composer), changed as Int)

    override fun invoke(p1: Any?, p2: Any?, composer: Any?, changed: Any?): Any? =
        lambda.invoke(p1, p2, g70.real(composer), changed as Int)

    /** This lambda as the `@Composable () -> Unit` content a real composable takes. */
    @Suppress("UNCHECKED_CAST")
    val content: @Composable () -> Unit get() = lambda as @Composable () -> Unit

    /**
     * This block as a real composable function type with a receiver, e.g.
     * `@Composable LazyItemScope.() -> Unit`. Unchecked: Kotlin's checked cast to a function type
     * takes the first arity an object has (two here) and would fail.
     */
    @Suppress("UNCHECKED_CAST")
    fun <F : Function<*>> asComposable(): F = this as F

    companion object {
        /** The `@Composable () -> Unit` form of a [ComposableBlock] or of a file's `(composer, changed)` lambda. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun content(block: Any): @Composable () -> Unit =
            if (block is ComposableBlock) block.content else ToWrapper.of(block) as @Composable () -> Unit
    }
}

/**
 * A file's lambda as the block of a real composable lambda: the real composer becomes a [g70]. One
 * class per arity, as the runtime checks the arity of the block it calls.
 */
@Suppress("UNCHECKED_CAST")
internal abstract class ToWrapper(protected val block: Any) {
    /**
     * Two wrappers are equal when their blocks are equal, so a wrapper rebuilt around the same
     * block matches the earlier one. hashCode follows the block to stay consistent with equals.
     */
    override fun equals(other: Any?) = other is ToWrapper && other.block == block

    override fun hashCode() = block.hashCode()

    companion object {
        // Function4 is tested first because one object can have several arities: a ComposableBlock
        // is both a Function3 and a Function4, so it gets Wrap4. Anything else, even a
        // non-function, becomes Wrap2 and fails only when it is called.
        fun of(block: Any): ToWrapper = when (block) {
            is Function4<*, *, *, *, *> -> Wrap4(block)
            is Function3<*, *, *, *> -> Wrap3(block)
            else -> Wrap2(block)
        }
    }

    private class Wrap2(block: Any) : ToWrapper(block), (Composer, Int) -> Any? {
        override fun invoke(composer: Composer, changed: Int): Any? =
            (block as (Any?, Any?) -> Any?)(g70.of(composer), changed)
    }

    /**
     * One leading parameter, such as a scope, comes before the composer.
     */
    private class Wrap3(block: Any) : ToWrapper(block), (Any?, Composer, Int) -> Any? {
        override fun invoke(p1: Any?, composer: Composer, changed: Int): Any? =
            (block as (Any?, Any?, Any?) -> Any?)(p1, g70.of(composer), changed)
    }

    /**
     * Two leading parameters, such as a scope and an index, come before the composer.
     */
    private class Wrap4(block: Any) : ToWrapper(block), (Any?, Any?, Composer, Int) -> Any? {
        override fun invoke(p1: Any?, p2: Any?, composer: Composer, changed: Int): Any? =
            (block as (Any?, Any?, Any?, Any?) -> Any?)(p1, p2, g70.of(composer), changed)
    }
}
