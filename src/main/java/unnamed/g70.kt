/*
 * Wraps a Compose Composer so that Java and adapter code can reach its group, remember,
 * change-tracking, composition-local and node operations through short names; each of these
 * delegates to UiComposerImpl. Instances come only from the companion's of, which returns a
 * wrapper it is given unchanged and makes a new wrapper for each raw Composer. Group starts and
 * ends must nest as the composer requires: W with r, V with p, S with q.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal

/**
 * `ComposerImpl` under its shrunk names. It is the one wrapper class: [of] makes every wrapper,
 * so a wrapper passes every cast the files make ([UiComposer], [UiComposerImpl]).
 */
class g70 private constructor(real: Composer) : UiComposerImpl(real) {
    /** `compoundKeyHash`. */
    @JvmField var T: Long = 0L

    /** `inserting`. */
    @JvmField var S: Boolean = false

    /**
     * super runs first, so T and S are read only after the base refresh; they are copies, not live
     * reads, until refreshFields runs again.
     */
    override fun refreshFields() {
        super.refreshFields()
        T = compoundKeyHash
        S = inserting
    }

    /**
     * Reports whether the composable body should run, given its changed flags; when it is false,
     * the caller skips to the group end with Q.
     */
    fun N(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(flags, parametersChanged)

    fun K(): Any? = rememberedValue()

    fun f0(value: Any?) = updateRememberedValue(value)

    fun Q() = skipToGroupEnd()

    /**
     * Returns this wrapper, so the start can be chained.
     */
    fun W(key: Int): g70 = also { startRestartGroup(key) }

    fun r(): RestartScope? = endRestartGroup()

    fun V(key: Int) = startReplaceableGroup(key)

    fun p(isNode: Boolean) = end(isNode)

    /**
     * The function S and the field S are separate members; Kotlin tells them apart by the call
     * parentheses.
     */
    fun S() = startDefaults()

    fun x(): Boolean = getDefaultsInvalid()

    /**
     * Closes the defaults section that S opened; x, called inside that section, tells whether the
     * defaults must be computed again.
     */
    fun q() = endDefaults()

    /**
     * The changed family returns true when the value differs from the one stored at this slot in
     * the previous composition, and stores the new one.
     */
    fun d(value: Int): Boolean = changedInt(value)

    fun g(value: Boolean): Boolean = changedBoolean(value)

    fun e(value: Long): Boolean = changedLong(value)

    fun f(value: Any?): Boolean = changed(value)

    /**
     * Compares by identity rather than by equals.
     */
    fun h(value: Any?): Boolean = changedInstance(value)

    fun j(local: CompositionLocal<*>): Any? = consume(local)

    /** `consume(local)` of a local held as a [WrappedLocal]. */
    fun j(local: WrappedLocal): Any? = local.read(this)

    fun l(): LocalValues = currentLocals()

    fun Y() = startReusableNode()

    fun k(factory: Function0<*>) = createNode(factory)

    fun i0() = useNode()

    /**
     * of casts anything that is not already a g70 to Composer, so another type throws
     * ClassCastException. real unwraps any UiComposer and casts the rest, so a null argument
     * throws.
     */
    companion object {
        /** The one factory: the wrapper of a real [Composer]; a wrapper is returned as it is. */
        @JvmStatic
        fun of(composer: Any): g70 = composer as? g70 ?: g70(composer as Composer).also { it.refreshFields() }

        /** The real composer behind [composer] (a wrapper or the real one). */
        @JvmStatic
        fun real(composer: Any?): Composer = if (composer is UiComposer) composer.real else composer as Composer
    }
}
