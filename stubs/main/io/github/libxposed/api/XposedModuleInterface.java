// Stand-in for the libxposed API (API 102): the module's lifecycle callbacks and their parameters.
package io.github.libxposed.api;

public interface XposedModuleInterface {
    interface PackageLoadedParam {
        String getPackageName();

        boolean isFirstPackage();
    }

    /** The package's own class loader is ready (after its AppComponentFactory, if any). */
    interface PackageReadyParam extends PackageLoadedParam {
        ClassLoader getClassLoader();
    }

    default void onPackageReady(PackageReadyParam param) {}
}
