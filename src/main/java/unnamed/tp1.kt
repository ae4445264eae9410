package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/** `View.findViewTreeLifecycleOwner()`. */
object tp1 {
    @JvmStatic fun c(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()
}
