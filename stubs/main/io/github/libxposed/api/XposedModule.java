// Stand-in for the libxposed API (API 102): the base class of a module's entry class.
package io.github.libxposed.api;

/** Built by the framework through its public no-argument constructor, then attached. */
public abstract class XposedModule extends XposedInterfaceWrapper implements XposedModuleInterface {
    public XposedModule() {}
}
