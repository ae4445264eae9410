package unnamed

import kotlin.reflect.KClass

/** `Reflection.getOrCreateKotlinClass(Class)`: the `KClass` of a Java class. */
object u71 {
    @JvmStatic
    fun <T : Any> a(type: Class<T>): gj<T> = ClassValue(type.kotlin)
}

private class ClassValue<T : Any>(private val kclass: KClass<T>) : gj<T>, KClass<T> by kclass {
    override fun equals(other: Any?) = other is ClassValue<*> && other.kclass == kclass

    override fun hashCode() = kclass.hashCode()

    override fun toString() = kclass.toString()
}
