package unnamed

/** `kotlin.jvm.functions.Function4` under its shrunk name. */
interface s60 : (Any?, Any?, Any?, Any?) -> Any?
