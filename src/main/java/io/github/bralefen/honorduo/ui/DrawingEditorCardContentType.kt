/*
 * Applies contentType to the items entry at a numeric index, converted to Int first.
 */
package io.github.bralefen.honorduo.ui


class DrawingEditorCardContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<IndexedValue<*>>,
) : (Any?) -> Any? {
    fun invoke(p1: Int): Any? = contentType(items[p1])

    override fun invoke(p1: Any?): Any? = invoke((p1 as Number).toInt())
}
