package unnamed

/** Miuix `RadioButtonLocation` under its shrunk name: where a radio row draws its button. */
enum class t61 { Start, End }
