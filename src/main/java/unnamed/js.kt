package unnamed

/** `kotlin.jvm.internal.DefaultConstructorMarker` under its shrunk name: the always-null last argument of a defaults constructor. */
class js private constructor()
