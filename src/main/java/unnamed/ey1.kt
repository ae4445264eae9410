package unnamed

import java.util.WeakHashMap

/**
 * `WindowInsetsHolder.viewMap` under its shrunk name: the holders of the views' insets. The real map
 * is private to foundation-layout and the files only read it into an unused local, so this is an
 * empty map of the same type.
 */
object ey1 {
    @JvmField val v = WeakHashMap<Any, Any>()
}
