/*
 * Applies key to the items entry at a numeric index, converted to Int.
 */
package io.github.bralefen.honorduo.ui


class SceneSelectorKey(
    private val key: (Any?) -> Any?,
    private val items: List<PreviewScene>,
) : (Any?) -> Any? {
    fun invoke(p1: Int): Any? = key(items[p1])

    override fun invoke(p1: Any?): Any? = invoke((p1 as Number).toInt())
}
