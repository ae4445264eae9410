/*
 * Returns null for every argument, whatever its type or value.
 */
package io.github.bralefen.honorduo.ui


object SceneSelectorNullKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Nothing? = null
}
