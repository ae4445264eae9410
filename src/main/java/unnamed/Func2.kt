package unnamed

/** `kotlin.jvm.functions.Function2`. */
interface Func2<P1, P2, R> : (P1, P2) -> R
