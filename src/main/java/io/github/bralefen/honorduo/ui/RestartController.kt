/*
 * Runs one kill command through a root shell off the main thread and reports its progress as Idle,
 * then Running, then Done or Failed.
 */
package io.github.bralefen.honorduo.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Restarts SystemUI by killing it through the root shell [shell] (found on the PATH by default);
 * the system starts it again. The UI observes [state].
 */
class RestartController(private val shell: String = RestartControllerKt.ROOT_SHELL) {
    private val _state = MutableStateFlow<RestartState>(RestartState.Idle)
    val state: StateFlow<RestartState> = _state.asStateFlow()

    suspend fun restart() {
        // Set before the dispatcher switch, so observers see Running while the command runs.
        _state.value = RestartState.Running
        _state.value = withContext(Dispatchers.IO) {
            try {
                val process = ProcessBuilder(shell, "-c", "killall " + RestartControllerKt.SYSTEM_UI_PACKAGE).start()
                process.outputStream.close()
                // Stderr is read to its end before waitFor, and any non-empty text becomes the
                // failure message.
                val err = process.errorStream.bufferedReader().use { it.readText() }.trim()
                val code = process.waitFor()
                // For example, exit code 1 with empty stderr gives Failed("exit 1").
                if (code == 0) RestartState.Done else RestartState.Failed(err.ifEmpty { "exit $code" })
            } catch (e: Exception) {
                RestartState.Failed(e.message)
            }
        }
    }
}
