package unnamed

import androidx.activity.ComponentActivity

/** `androidx.activity.ComponentActivity`. */
open class hn : ComponentActivity()
