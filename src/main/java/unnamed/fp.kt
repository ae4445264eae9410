package unnamed

/** `ComposeUiNode.Constructor` (a node factory) under its shrunk name; [gi0.W] is the one. */
class fp(private val factory: Function0<*>) : () -> Any? {
    override fun invoke(): Any? = factory()
}
