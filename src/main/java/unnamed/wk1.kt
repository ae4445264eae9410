package unnamed

/** [StateHolder] (`State`) under its shrunk name. */
typealias wk1 = StateHolder
