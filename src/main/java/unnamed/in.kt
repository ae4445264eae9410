package unnamed

import android.view.ViewGroup

/** androidx.activity.compose's `DefaultActivityContentLayoutParams`. */
object `in` {
    @JvmField val a = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
