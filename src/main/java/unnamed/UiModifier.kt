package unnamed

import androidx.compose.ui.Modifier

/** `androidx.compose.ui.Modifier` as the files hold it; every one is a [jr0] made by [jr0.of]. */
interface UiModifier : Modifier
