// Stand-in helper for Honor SystemUI: how the stand-in's hookable methods reach the framework.
// On a device the framework patches the methods; here each one routes its own calls through the
// stand-in framework, which runs the recorded hookers and then the body.
package com.android.systemui;

import io.github.libxposed.api.StandInFramework;

import java.lang.reflect.Method;

public final class Hooked {
    private Hooked() {}

    public static Method method(Class<?> c, String name, Class<?>... params) {
        try {
            return c.getDeclaredMethod(name, params);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Plain views never call this, so they skip the setVisibility hook a device runs on every
     * view.
     */
    public static Object call(Method m, Object self, StandInFramework.Original body, Object... args) {
        return StandInFramework.call(m, self, args, body);
    }

    /** View.setVisibility(int), which the module hooks on every view. */
    public static final Method SET_VISIBILITY = method(android.view.View.class, "setVisibility", int.class);
}
