// Stand-in for the libxposed API (API 102): hands every call on to the framework it is attached to.
package io.github.libxposed.api;

import android.content.SharedPreferences;

import java.lang.reflect.Executable;

public class XposedInterfaceWrapper implements XposedInterface {
    private XposedInterface base;

    /** Called once by the framework right after it constructs the module. */
    public final void attachFramework(XposedInterface base) {
        this.base = base;
    }

    private XposedInterface base() {
        if (base == null) throw new IllegalStateException("framework not attached");
        return base;
    }

    @Override public HookBuilder hook(Executable origin) { return base().hook(origin); }

    @Override public void log(int priority, String tag, String msg) { base().log(priority, tag, msg); }

    @Override public SharedPreferences getRemotePreferences(String group) { return base().getRemotePreferences(group); }
}
