/*
 * Lets non-composable code drive a composition. Each method forwards to the same call on the real
 * Composer through onReal, which then copies the key hash and the inserting flag into public
 * fields. Groups must still be started and ended in matching pairs, because this class only
 * forwards the calls. endRestartGroup links a RestartScope so a later recomposition can replay the
 * group, and compose is the way into ordinary composable functions.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

/**
 * `ComposerImpl` under its real method names: a wrapper of the real composer, each method handing
 * on to the runtime. Java reads [compoundKeyHash] and [inserting] as fields, so every call
 * refreshes them. [g70] adds the shrunk names; [g70.of] makes every wrapper.
 */
@OptIn(InternalComposeApi::class)
open class UiComposerImpl internal constructor(final override val real: Composer) : UiComposer {
    /** `currentCompositeKeyHashCode`. */
    @JvmField var compoundKeyHash: Long = 0L

    /** `inserting`: the current group is new, so a node has to be created. */
    @JvmField var inserting: Boolean = false

    /** Reads the fields again from the real composer (for code that calls it directly). */
    open fun refreshFields() {
        compoundKeyHash = real.compositeKeyHashCode
        inserting = real.inserting
    }

    /** Calls the runtime on the real composer, then refreshes the fields; for every call that goes past this wrapper. */
    inline fun <T> onReal(call: Composer.() -> T): T = real.call().also { refreshFields() }

    /**
     * Returns this wrapper so the call can be chained, as the runtime's own startRestartGroup
     * returns its composer.
     */
    fun startRestartGroup(key: Int): UiComposerImpl = onReal { startRestartGroup(key); this@UiComposerImpl }

    /**
     * Ends the restart group. The returned scope's `block` is read when the runtime
     * recomposes the group, so the file may set it after this returns.
     */
    fun endRestartGroup(): RestartScope? = onReal {
        // A null update from the runtime gives null, and the group cannot be replayed. Otherwise
        // every recomposition wraps the composer it is handed with g70.of before running the
        // scope's block.
        endRestartGroup()?.let { update ->
            RestartScope().also { scope -> update.updateScope { composer, changed -> scope.recompose(g70.of(composer), changed) } }
        }
    }

    /**
     * Maps onto startReplaceGroup; close it with endReplaceableGroup(false) or end(false).
     */
    fun startReplaceableGroup(key: Int) = onReal { startReplaceGroup(key) }

    fun endReplaceableGroup(isNode: Boolean) = end(isNode)

    /** `end(isNode)`: closes a node (`endNode`) or a replace group (`endReplaceGroup`). */
    fun end(isNode: Boolean) = onReal { if (isNode) endNode() else endReplaceGroup() }

    /** `shouldExecute(parametersChanged, flags)`; the files pass the two the other way round. */
    fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = onReal { shouldExecute(parametersChanged, flags) }

    fun skipToGroupEnd() = onReal { skipToGroupEnd() }

    /** `skipToGroupEnd`. */
    fun skipRest() = skipToGroupEnd()

    fun startDefaults() = onReal { startDefaults() }

    fun getDefaultsInvalid(): Boolean = onReal { defaultsInvalid }

    fun endDefaults() = onReal { endDefaults() }

    /** The remembered value; an empty slot reads as [RememberSlots.EMPTY]. */
    fun rememberedValue(): Any? = onReal { rememberedValue() }.let { if (it === Composer.Empty) RememberSlots.EMPTY else it }

    /**
     * Maps the marker back to Composer.Empty, so a value read by rememberedValue can be written
     * back unchanged.
     */
    fun updateRememberedValue(value: Any?) = onReal { updateRememberedValue(if (value === RememberSlots.EMPTY) Composer.Empty else value) }

    fun changed(value: Any?): Boolean = onReal { changed(value) }

    /**
     * The typed overloads reach the runtime's primitive changed methods, so Ints, Booleans and
     * Longs are compared without boxing.
     */
    fun changedInt(value: Int): Boolean = onReal { changed(value) }

    fun changedBoolean(value: Boolean): Boolean = onReal { changed(value) }

    fun changedLong(value: Long): Boolean = onReal { changed(value) }

    /**
     * Compares by identity, whereas changed compares with equals.
     */
    fun changedInstance(value: Any?): Boolean = onReal { changedInstance(value) }

    /** `currentCompositionLocalMap`. */
    fun currentLocals(): LocalValues = onReal { LocalValues(currentCompositionLocalMap) }

    /**
     * Returns the local's current value untyped; callers cast it.
     */
    fun consume(local: CompositionLocal<*>): Any? = onReal { consume(local) }

    fun startReusableNode() = onReal { startReusableNode() }

    @Suppress("UNCHECKED_CAST")
    fun createNode(factory: Function0<*>) = onReal { createNode(factory as () -> Any?) }

    fun useNode() = onReal { useNode() }

    /**
     * The bridge into `@Composable` code: runs [content] with the real composer (a composable
     * lambda cast to `(Composer, Int) -> R`, which plain code may call), then refreshes the fields.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> compose(content: @Composable () -> R): R = onReal { (content as (Composer, Int) -> R)(this, 0) }
}
