/*
 * Saves a captured IntArray as the output order once the repository arrives as the argument. Kind
 * 16 is the only one handled.
 */
package unnamed

import io.github.bralefen.honorduo.ui.SettingsRepository
import io.github.bralefen.honorduo.ui.saveOutOrder

/** Merged settings edits capturing one value, one kind per lambda. */
class m(private val value: Any?, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(repository: Any?): Any? = when (kind.toInt()) {
        16 -> saveOutOrder(value as IntArray, repository as SettingsRepository)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
