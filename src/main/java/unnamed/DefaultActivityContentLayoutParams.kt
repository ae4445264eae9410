/*
 * Holds one shared LayoutParams instance that wraps content in both directions.
 */
package unnamed

import android.view.ViewGroup

/** androidx.activity.compose's `DefaultActivityContentLayoutParams`. */
object DefaultActivityContentLayoutParams {
    @JvmField val value = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
