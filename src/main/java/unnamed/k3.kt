/*
 * Runs two calls in a fixed order: hp1.l with composer, setter and key hash, then hp1.i on
 * composer2.
 */
package unnamed

/** A shrunk outline: `set(keyHash, SetCompositeKeyHash)` followed by the step after it ([hp1]). */
object k3 {
    @JvmStatic
    fun n(keyHash: Int, composer: Any, setter: Function2<*, *, *>, composer2: Any) {
        hp1.l(composer, setter, keyHash)
        hp1.i(composer2)
    }
}
