// Stand-in for the libxposed service API (io.github.libxposed:service), which no registry serves:
// the framework's service as the module app sees it, only the members the app calls.
package io.github.libxposed.service;

import java.util.List;

/** Answered by the framework that bound it. */
public abstract class XposedService {
    public abstract String getFrameworkName();

    public abstract String getFrameworkVersion();

    /** The packages the module is loaded into. */
    public abstract List<String> getScope();
}
