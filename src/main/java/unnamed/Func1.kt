package unnamed

/** `kotlin.jvm.functions.Function1`. */
interface Func1<P, R> : (P) -> R
