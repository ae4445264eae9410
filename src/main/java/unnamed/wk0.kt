/*
 * Creates a route's serializer on demand from its kind. Kinds 20, 21 and 22 map to About, Layout
 * and Settings, and any other kind throws IllegalStateException.
 */
package unnamed

import io.github.bralefen.honorduo.ui.Route
import kotlinx.serialization.KSerializer

/** The shrunk `() -> KSerializer` lambdas of the routes, one kind per route: each makes that route's serializer. */
class wk0(private val kind: Byte) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (kind.toInt()) {
        20 -> Route.About.createDescriptor()
        21 -> Route.Layout.createDescriptor()
        22 -> Route.Settings.createDescriptor()
        else -> throw IllegalStateException("no lambda of kind $kind")
    }
}
