package io.github.bralefen.honorduo.ui

/**
 * Progress of a restart request.
 */
sealed interface RestartState {
    /** Nothing requested yet. */
    data object Idle : RestartState

    /** The restart is in progress. */
    data object Running : RestartState

    /** The restart failed, with an optional reason. */
    data class Failed(val detail: String?) : RestartState

    /** The restart completed. */
    data object Done : RestartState
}
