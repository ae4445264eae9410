package unnamed

import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.LayerBackdrop

/** kyant `LayerBackdrop` under its shrunk name ([ss1.Q] remembers one). */
class ih0(@JvmField val layer: LayerBackdrop) : Backdrop by layer
