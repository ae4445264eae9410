/*
 * Entry class created by the Xposed framework. On each package-ready event, it installs TrioHooks
 * with that package's class loader, but only for SystemUI and only when the event is for the first
 * package.
 */
package io.github.bralefen.honorduo.hook

import io.github.libxposed.api.XposedModule
import io.github.libxposed.api.XposedModuleInterface

/** The module's entry class (META-INF/xposed/java_init.list): installs the hooks into SystemUI. */
class TrioModule : XposedModule() {
    override fun onPackageReady(param: XposedModuleInterface.PackageReadyParam) {
        if (param.packageName == SYSTEM_UI && param.isFirstPackage) TrioHooks.install(this, param.classLoader)
    }

    private companion object {
        const val SYSTEM_UI = "com.android.systemui"
    }
}
