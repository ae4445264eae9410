package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * {@code kotlin.jvm.functions.Function3} under its shrunk name. Java, so that Kotlin callers can
 * make one with a lambda ({@code r60 { a, b, c -> ... }}).
 */
public interface r60 extends Function3<Object, Object, Object, Object> {
}
