/*
 * Shows Refl's lookup rules. field finds level, which is private to Base, through Child's
 * superclass, and getInt turns 2.9f into 2 but gives the default -1 for a null receiver. method
 * does not search superclasses, and cls returns null for an unknown class.
 */
package io.github.bralefen.honorduo.hook

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ReflTest {
    open class Base { private val level: Float = 2.9f; private fun hidden() = "base" }
    class Child : Base()

    @Test
    fun fieldsWalkSuperclassesAndMethodsDoNot() {
        val level = Refl.field(Child::class.java, "level")
        assertEquals(2, Refl.getInt(level, Child(), -1))
        assertEquals(-1, Refl.getInt(level, null, -1))
        assertNull(Refl.method(Child::class.java, "hidden"))
        assertNull(Refl.cls("com.android.systemui.Missing", javaClass.classLoader))
    }
}
