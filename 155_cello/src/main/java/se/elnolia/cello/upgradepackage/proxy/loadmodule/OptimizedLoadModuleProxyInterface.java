package se.elnolia.cello.upgradepackage.proxy.loadmodule;

/** Optimized interface for LoadModuleProxy. */
public interface OptimizedLoadModuleProxyInterface extends LoadModuleProxyInterface {

    /** Get the MoDataProxy in an optimized way by reusing an existing MoDataProxy. */
    MoDataProxyInterface getMoDataProxyInterfaceOpt();
}
