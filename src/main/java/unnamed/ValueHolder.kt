package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** `MutableState`: a value of the settings screen (a dialog shown, a sheet open, …) that recomposes its readers. */
class ValueHolder<T>(initial: T) : MutableState<T> by mutableStateOf(initial)
