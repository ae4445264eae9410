package unnamed

/** Miuix `RadioButtonLocation`: where a radio row draws its button. */
enum class RadioButtonLocation { Start, End }
