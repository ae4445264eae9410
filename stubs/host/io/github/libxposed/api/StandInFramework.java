// Stand-in for the Xposed framework that serves the libxposed API (API 102) on a device. It loads
// the modules named in META-INF/xposed/java_init.list, records their hooks, and runs a hooked
// method through its hookers when the host's code routes a call here (see call()); it binds its
// service to the module app (bindService).
package io.github.libxposed.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Executable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.github.libxposed.api.XposedModuleInterface.PackageReadyParam;
import io.github.libxposed.service.XposedService;
import io.github.libxposed.service.XposedServiceHelper;

public final class StandInFramework implements XposedInterface {
    /** The original body of a hooked method, run by the last proceed(). */
    public interface Original {
        Object run(Object[] args) throws Throwable;
    }

    private static volatile StandInFramework current;

    private final Context moduleApp;
    private final Map<Executable, List<Hooker>> hooks = new ConcurrentHashMap<>();
    private final List<XposedModule> modules = new ArrayList<>();
    /** Every log line a module wrote, as "priority/tag: message". */
    public final List<String> logs = new CopyOnWriteArrayList<>();
    private XposedService service;

    /** moduleApp: the module app's context, whose SharedPreferences back the remote preferences. */
    public StandInFramework(Context moduleApp) {
        this.moduleApp = moduleApp;
        current = this;
    }

    public static StandInFramework current() {
        return current;
    }

    /** Builds and attaches every entry class java_init.list names, as the framework does at boot. */
    public List<XposedModule> loadModules(ClassLoader moduleLoader) throws Exception {
        Properties prop = new Properties();
        try (InputStream in = resource(moduleLoader, "module.prop")) {
            prop.load(in);
        }
        int min = Integer.parseInt(prop.getProperty("minApiVersion", "0").trim());
        if (min > API) throw new IllegalStateException("module needs API " + min + ", framework has " + API);
        for (String name : lines(moduleLoader, "java_init.list")) {
            XposedModule module = (XposedModule) Class.forName(name, true, moduleLoader)
                    .getDeclaredConstructor().newInstance();
            module.attachFramework(this);
            modules.add(module);
        }
        return Collections.unmodifiableList(modules);
    }

    /** Tells the modules whose scope.list holds the package that it is ready. */
    public void deliverPackage(ClassLoader moduleLoader, String packageName, ClassLoader hostLoader) throws Exception {
        // Here the scope comes from the module's scope.list alone. A framework on a device
        // delivers to the scope the user set in its manager, for which scope.list is only the
        // suggested default.
        if (!lines(moduleLoader, "scope.list").contains(packageName)) return;
        PackageReadyParam param = new PackageReadyParam() {
            @Override public String getPackageName() { return packageName; }
            // This is always true here. A framework on a device reports true only for the first
            // package loaded into the process.
            @Override public boolean isFirstPackage() { return true; }
            @Override public ClassLoader getClassLoader() { return hostLoader; }
        };
        for (XposedModule m : modules) m.onPackageReady(param);
    }

    /**
     * Binds this framework's service to the module app: its name, the API it serves as its version,
     * and the packages it delivers to the module (its scope.list).
     */
    public XposedService bindService(ClassLoader moduleLoader) throws Exception {
        List<String> scope = Collections.unmodifiableList(lines(moduleLoader, "scope.list"));
        service = new XposedService() {
            @Override public String getFrameworkName() { return StandInFramework.class.getSimpleName(); }
            @Override public String getFrameworkVersion() { return "API " + API; }
            @Override public List<String> getScope() { return scope; }
        };
        XposedServiceHelper.bind(service);
        return service;
    }

    /** The bound service dies, as when the framework stops. */
    public void serviceDied() {
        XposedServiceHelper.died(service);
        service = null;
    }

    private static InputStream resource(ClassLoader loader, String name) throws Exception {
        InputStream in = loader.getResourceAsStream("META-INF/xposed/" + name);
        if (in == null) throw new IllegalStateException("META-INF/xposed/" + name + " missing");
        return in;
    }

    private static List<String> lines(ClassLoader loader, String name) throws Exception {
        List<String> out = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(resource(loader, name), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) out.add(line);
            }
        }
        return out;
    }

    /**
     * Runs one call of a method through its hookers, in the order they were hooked; the last proceed()
     * runs the original body. A host's hooked method routes its own calls here. A checked
     * exception comes out wrapped in a RuntimeException, as the host's methods throw none.
     */
    public static Object call(Executable method, Object thisObject, Object[] args, Original original) {
        try {
            StandInFramework f = current;
            List<Hooker> list = f == null ? null : f.hooks.get(method);
            if (list == null || list.isEmpty()) return original.run(args);
            return new ChainImpl(new ArrayList<>(list), 0, thisObject, args, original).proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    private static final class ChainImpl implements Chain {
        private final List<Hooker> hooks;
        private final int index;
        private final Object thisObject;
        private final Object[] args;
        private final Original original;

        ChainImpl(List<Hooker> hooks, int index, Object thisObject, Object[] args, Original original) {
            this.hooks = hooks;
            this.index = index;
            this.thisObject = thisObject;
            this.args = args;
            this.original = original;
        }

        @Override public Object getThisObject() { return thisObject; }

        @Override public Object getArg(int i) { return args[i]; }

        @Override public Object proceed() throws Throwable {
            if (index >= hooks.size()) return original.run(args);
            return hooks.get(index).intercept(new ChainImpl(hooks, index + 1, thisObject, args, original));
        }
    }

    @Override
    public HookBuilder hook(Executable origin) {
        if (origin == null) throw new IllegalArgumentException("origin is null");
        return new HookBuilder() {
            @Override public HookBuilder setId(String id) { return this; }

            @Override public HookHandle intercept(Hooker hooker) {
                hooks.computeIfAbsent(origin, k -> new CopyOnWriteArrayList<>()).add(hooker);
                return new HookHandle() {};
            }
        };
    }

    @Override
    public void log(int priority, String tag, String msg) {
        logs.add(priority + "/" + tag + ": " + msg);
        Log.println(priority, tag, msg);
    }

    @Override
    public SharedPreferences getRemotePreferences(String group) {
        // This returns the module app's own writable SharedPreferences, so the hooked code's edits
        // take effect here. On a device the hooked process gets read-only preferences from the
        // framework.
        return moduleApp.getSharedPreferences(group, Context.MODE_PRIVATE);
    }
}
