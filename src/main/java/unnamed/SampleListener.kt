package unnamed

/** `(Int) -> Unit`: receives one frame-rate sample. */
interface SampleListener : (Int) -> Unit
