/*
 * Extends the document proxy contract with three getters that expose the load module, PIU type and
 * repertoire sub-proxies through their optimized interfaces. Implementations must still provide
 * every inherited method.
 */
package se.elnolia.cello.upgradepackage.proxy;

import se.elnolia.cello.upgradepackage.proxy.loadmodule.OptimizedLoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.piutype.OptimizedPiuTypesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.repertoire.OptimizedRepertoiresProxyInterface;

public interface OptimizedDocumentObjectProxyInterface extends DocumentObjectProxyInterface {

    public OptimizedLoadModulesProxyInterface getOptimizedLoadModulesProxyInterface();

    public OptimizedPiuTypesProxyInterface getOptimizedPiuTypesProxyInterface();

    public OptimizedRepertoiresProxyInterface getOptimizedRepertoiresProxyInterface();
}
