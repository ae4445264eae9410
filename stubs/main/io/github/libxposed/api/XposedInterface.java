// Stand-in for the libxposed API (io.github.libxposed:api, API 102), which no registry serves:
// only the members the module calls, written from its callers.
package io.github.libxposed.api;

import android.content.SharedPreferences;

import java.lang.reflect.Executable;

/** What the framework offers a module: hooks, logging and the app's remote preferences. */
public interface XposedInterface {
    int API = 102;

    /** Starts a hook on a method or constructor; the hook is live once intercept() is called. */
    HookBuilder hook(Executable origin);

    void log(int priority, String tag, String msg);

    /** The module app's SharedPreferences group of that name, read-only for the hooked process. */
    SharedPreferences getRemotePreferences(String group);

    /** One call of a hooked method: its receiver, arguments and the rest of the chain. */
    interface Chain {
        Object getThisObject();

        Object getArg(int index);

        /** Runs the next hooker, or the original method after the last one. */
        Object proceed() throws Throwable;
    }

    /** Runs in place of the hooked method; calls chain.proceed() to run it. */
    interface Hooker {
        Object intercept(Chain chain) throws Throwable;
    }

    interface HookBuilder {
        /** @since 102 */
        HookBuilder setId(String id);

        HookHandle intercept(Hooker hooker);
    }

    /** What intercept() returns; the module keeps none. */
    interface HookHandle {}
}
