/*
 * Stores one captured switch value through PartControlsKt when run against a repository,
 * dispatching on the kind byte.
 */
package unnamed

import io.github.bralefen.honorduo.ui.PartControlsKt
import io.github.bralefen.honorduo.ui.SettingsRepository

/** Edits storing one switch value, one kind per lambda, run against the [SettingsRepository]: kind 24 stores the role-colours switch. */
class RoleColorsSetting(private val kind: Byte, private val value: Boolean) : (Any?) -> Any? {
    override fun invoke(repository: Any?): Any? = when (kind.toInt()) {
        // The argument must be a SettingsRepository; any kind but 24 throws IllegalStateException
        // naming it.
        24 -> PartControlsKt.applyRoleColors(value, repository as SettingsRepository)
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
