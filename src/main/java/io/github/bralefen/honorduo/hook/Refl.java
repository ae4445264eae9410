package io.github.bralefen.honorduo.hook;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Small reflection helpers that return null or a default on any failure
 * instead of throwing into the hooked host.
 */
public final class Refl {
    public static final Refl INSTANCE = new Refl();

    private Refl() {}

    /** Class by name on an explicit loader, without initializing it; null if not found. */
    public static Class<?> cls(String name, ClassLoader loader) {
        // initialize=false, so the lookup does not run the class's static initializer.
        try { return Class.forName(name, false, loader); } catch (Throwable t) { return null; }
    }

    /** A declared field walking up the superclass chain, made accessible. */
    public static Field field(Class<?> c, String name) {
        // Any failure on a class, not only a missing field, moves the search on to its superclass.
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (Throwable t) {
                c = c.getSuperclass();
            }
        }
        return null;
    }

    public static Object get(Field f, Object recv) {
        // A null receiver also returns null, so static fields cannot be read through this helper.
        if (f == null || recv == null) return null;
        try { return f.get(recv); } catch (Throwable t) { return null; }
    }

    public static Object invoke(Method m, Object recv) {
        // Only no-argument methods can be called through this helper.
        if (m == null || recv == null) return null;
        try { return m.invoke(recv); } catch (Throwable t) { return null; }
    }

    /** A method declared on the given class, made accessible. */
    public static Method method(Class<?> c, String name, Class<?>... params) {
        // Looks only at methods declared on c itself, unlike field(), which walks the
        // superclasses.
        if (c == null) return null;
        try {
            Method m = c.getDeclaredMethod(name, Arrays.copyOf(params, params.length));
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean getBool(Field f, Object recv, boolean dflt) {
        Object v = get(f, recv);
        return v instanceof Boolean ? (Boolean) v : dflt;
    }

    public static int getInt(Field f, Object recv, int dflt) {
        Object v = get(f, recv);
        // Any Number is narrowed with intValue(); e.g. a Float 2.9 becomes 2.
        return v instanceof Number ? ((Number) v).intValue() : dflt;
    }

    public static void set(Field f, Object recv, Object value) {
        if (f == null || recv == null) return;
        // Failures are swallowed; the caller cannot tell whether the write happened.
        try { f.set(recv, value); } catch (Throwable t) {
        }
    }
}
