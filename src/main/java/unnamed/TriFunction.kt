package unnamed

/** `kotlin.jvm.functions.Function3`. */
interface TriFunction<P1, P2, P3, R> : (P1, P2, P3) -> R
