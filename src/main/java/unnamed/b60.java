package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * {@code kotlin.jvm.functions.Function0} under its shrunk name. Java, so that Kotlin callers can
 * make one with a lambda ({@code b60 { ... }}).
 */
public interface b60 extends Function0<Object> {
}
