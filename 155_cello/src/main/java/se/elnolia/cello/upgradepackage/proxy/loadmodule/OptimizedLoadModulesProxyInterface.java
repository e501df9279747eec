/*
 * Adds a lookup of an optimized single-module proxy by product number and revision.
 */
package se.elnolia.cello.upgradepackage.proxy.loadmodule;

public interface OptimizedLoadModulesProxyInterface extends LoadModulesProxyInterface {

    OptimizedLoadModuleProxyInterface getOptimizedLoadModuleProxyInterface(String aProductNumber,
        String aProductRevision);
}
