/*
 * Turns two captured settings values into a one-argument callback that saves a zone assignment
 * once a repository is supplied.
 */
package unnamed

import io.github.bralefen.honorduo.model.TrioSettings
import io.github.bralefen.honorduo.ui.SettingsRepository
import io.github.bralefen.honorduo.ui.saveZoneAssignment

/** Settings edits saving a zone assignment, one kind per lambda: kind 1 runs `saveZoneAssignment` on the repository. */
class ZoneAssignmentSave(private val first: Any?, private val second: Any?, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(repository: Any?): Any? = when (kind.toInt()) {
        // The casts run at call time, so wrong captured types show up as ClassCastException only
        // when the edit is applied; kinds other than 1 throw.
        1 -> saveZoneAssignment(first as TrioSettings, second as TrioSettings, repository as SettingsRepository)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
