package unnamed

import androidx.compose.ui.Modifier
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.backdrops.layerBackdrop
import top.yukonga.miuix.kmp.basic.TabRow

/** A shrunk class holding several library functions. */
object pz1 {
    /** kyant `Modifier.layerBackdrop(backdrop)`. */
    @JvmStatic fun A(modifier: Modifier, backdrop: LayerBackdrop): jr0 = jr0.of(modifier.layerBackdrop(backdrop))

    /**
     * Miuix `TabRow(tabs, selectedTabIndex, onTabSelected, modifier, …)`. The shrunk call's defaults
     * mask was folded away: the arguments named `p…` always hold their defaults.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun e(
        tabs: List<String>,
        selectedTabIndex: Int,
        onTabSelected: (Any?) -> Any?,
        modifier: Modifier,
        p4: Any?,
        p5: Float,
        p6: Float,
        p7: Float,
        p8: Float,
        p9: Float,
        p10: Any?,
        composer: Any,
        changed: Int,
    ) = g70.of(composer).compose { TabRow(tabs, selectedTabIndex, { onTabSelected.invoke(it) }, modifier) }
}
