package unnamed

import kotlinx.serialization.KSerializer

/** `kotlinx.serialization.KSerializer`. */
interface xg0<T> : KSerializer<T>
