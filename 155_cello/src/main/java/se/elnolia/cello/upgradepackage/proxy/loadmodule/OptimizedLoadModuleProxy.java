/*
 * Adds to the load module proxy an accessor that keeps one MoData proxy per instance, building it
 * on the first call and, on later calls, pointing it at the current MoData element, where the
 * inherited accessor builds a new proxy each time.
 */
package se.elnolia.cello.upgradepackage.proxy.loadmodule;

import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.LoadModule;
import se.elnolia.cello.upgradepackage.trace.Trace;

/** Optimized Proxy class for LoadModule element. */
public class OptimizedLoadModuleProxy extends LoadModuleProxy implements OptimizedLoadModuleProxyInterface {

    /**
     * Constructor.
     * @param aLoadModule
     *            LoadModule.
     */
    public OptimizedLoadModuleProxy(final LoadModule aLoadModule) {

        super(aLoadModule);
    }

    // ----------------------------------------------------------------------------------------------------------------
    // DocumentObjectProxyInterface Methods
    // ----------------------------------------------------------------------------------------------------------------

    /** Get the MoDataProxyInterface in an optimized way by reusing any existing MoDataProxy. */
    public MoDataProxyInterface getMoDataProxyInterfaceOpt() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getMoDataProxyInterfaceOpt()");
        }

        // Re-pointing on every call keeps the cached proxy in step after setLoadModuleElement
        // swaps the load module, and callers still holding it see the change.
        if (myMoDataProxyInterface != null) {
            myMoDataProxyInterface.setMoDataLM_Element(myLoadModule.getMoDataLM());
        } else {
            myMoDataProxyInterface = new MoDataProxy(myLoadModule.getMoDataLM());
        }

        return myMoDataProxyInterface;
    }
}
