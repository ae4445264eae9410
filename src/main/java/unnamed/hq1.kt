package unnamed

import android.view.View
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/** A shrunk class holding several library functions. */
object hq1 {
    /** `View.findViewTreeViewModelStoreOwner()`. */
    @JvmStatic fun d(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()

    /** `painterResource(id)`. */
    @JvmStatic fun i(id: Int, composer: Any): Painter = g70.of(composer).compose { painterResource(id) }
}
