package unnamed

/** `(String) -> T`: reads a settings value by key. */
fun interface KeyReader : (String) -> Any?
