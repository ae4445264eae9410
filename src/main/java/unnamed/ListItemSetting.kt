/*
 * Edits a setting picked from list by index, passing list, index and the repository to the apply
 * method that kind picks.
 */
package unnamed

import io.github.bralefen.honorduo.ui.ContentControlsKt
import io.github.bralefen.honorduo.ui.SettingsRepository

/** The content rows' edit of a setting chosen from [list] by position [index]: signal columns (0) or trio style (1). */
class ListItemSetting(private val list: List<*>, private val index: Int, private val kind: Byte) : (SettingsRepository) -> Unit {
    override fun invoke(repository: SettingsRepository) {
        // The kinds run the other way from ListChoice: 0 is signal columns here but trio style
        // there.
        when (kind.toInt()) {
            0 -> ContentControlsKt.accessApplySignalColumns(list, index, repository)
            1 -> ContentControlsKt.accessApplyTrioStyle(list, index, repository)
            else -> Unreachable.fail()
        }
    }
}
