package unnamed

/** `kotlin.jvm.functions.Function0`. */
interface Func0<R> : () -> R
