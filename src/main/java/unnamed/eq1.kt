package unnamed

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner

/** `View.findViewTreeSavedStateRegistryOwner()`. */
object eq1 {
    @JvmStatic fun d(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()
}
