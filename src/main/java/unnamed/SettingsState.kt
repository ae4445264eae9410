package unnamed

import androidx.compose.runtime.State
import io.github.bralefen.honorduo.model.TrioSettings

/** `State<TrioSettings>`: the current settings as the screen observes them. */
class SettingsState(state: State<TrioSettings>) : State<TrioSettings> by state
