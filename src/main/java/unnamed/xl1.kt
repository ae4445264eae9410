package unnamed

/** [SlotMarker] under its shrunk name. */
class xl1 internal constructor() : SlotMarker()
