package unnamed

import kotlin.reflect.KClass

/** `KClass`; [u71.a] makes one. */
interface gj<T : Any> : KClass<T>
