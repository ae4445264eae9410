// Stand-in for the libxposed service API (io.github.libxposed:service), which no registry serves:
// keeps the app's listeners and hands them the service the framework binds, and its death.
package io.github.libxposed.service;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class XposedServiceHelper {
    public interface OnServiceListener {
        void onServiceBind(XposedService service);

        void onServiceDied(XposedService service);
    }

    private static final Set<OnServiceListener> listeners = new CopyOnWriteArraySet<>();
    private static volatile XposedService bound;

    private XposedServiceHelper() {}

    /** A listener registered while a service is bound gets it at once. */
    public static void registerListener(OnServiceListener listener) {
        listeners.add(listener);
        XposedService service = bound;
        if (service != null) listener.onServiceBind(service);
    }

    /** The framework binds its service to the app (where the real helper receives its binder). */
    public static void bind(XposedService service) {
        bound = service;
        for (OnServiceListener l : listeners) l.onServiceBind(service);
    }

    /** The bound service died. */
    public static void died(XposedService service) {
        bound = null;
        for (OnServiceListener l : listeners) l.onServiceDied(service);
    }
}
