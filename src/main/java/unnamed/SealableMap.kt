/*
 * Keeps insertion-ordered keys and a size field that add keeps in step, so Java readers get the
 * count without a call.
 */
package unnamed

/** Kotlin's `MapBuilder` as a [SealableSet]'s backing: its keys, read-only once [seal]ed. */
class SealableMap<K> internal constructor() {
    internal val keys = LinkedHashSet<K>()
    private var sealed = false

    /** The number of keys (a field, as Java reads it). */
    @JvmField var size = 0

    /** `build()`: no key can be added after this. */
    fun seal() {
        sealed = true
    }

    internal fun add(key: K): Boolean {
        // Adding after seal throws UnsupportedOperationException; a duplicate key returns false
        // and leaves size as it was.
        if (sealed) throw UnsupportedOperationException()
        return keys.add(key).also { size = keys.size }
    }
}
