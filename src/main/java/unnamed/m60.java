package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * {@code kotlin.jvm.functions.Function1} under its shrunk name, the same as {@link ValueCallback}. Java,
 * so that Kotlin callers can make one with a lambda ({@code m60 { ... }}).
 */
public interface m60 extends ValueCallback, Function1<Object, Object> {
}
