package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * {@code kotlin.jvm.functions.Function2} under its shrunk name. Java, so that Kotlin callers can
 * make one with a lambda ({@code q60 { a, b -> ... }}).
 */
public interface q60 extends Function2<Object, Object, Object> {
}
