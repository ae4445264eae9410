package unnamed;

/**
 * {@code kotlin.jvm.functions.Function1} under its shrunk name, the same as {@link ValueCallback} and {@link Func1}. Java,
 * so that Kotlin callers can make one with a lambda ({@code m60 { ... }}).
 */
public interface m60 extends ValueCallback, Func1<Object, Object> {
}
