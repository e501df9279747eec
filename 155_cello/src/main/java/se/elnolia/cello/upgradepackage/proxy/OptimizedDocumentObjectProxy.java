/*
 * Document proxy that reuses every lookup of DocumentObjectProxy and adds three getters. They
 * return the load module, PIU type and repertoire sub-proxies under their optimized interfaces by
 * casting what the inherited getters return.
 */
package se.elnolia.cello.upgradepackage.proxy;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.OptimizedLoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.piutype.OptimizedPiuTypesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.repertoire.OptimizedRepertoiresProxyInterface;

public class OptimizedDocumentObjectProxy extends DocumentObjectProxy implements OptimizedDocumentObjectProxyInterface {

    public OptimizedDocumentObjectProxy(DocumentObjectUpgradePackage upgradePackage) {
        super(upgradePackage);
    }

    /**
     * Casts rather than builds, so a ClassCastException follows if the inherited getter returns a
     * non-optimized implementation; the same holds for the two getters below.
     */
    public OptimizedLoadModulesProxyInterface getOptimizedLoadModulesProxyInterface() {
        return (OptimizedLoadModulesProxyInterface) getLoadModulesProxyInterface();
    }

     public OptimizedPiuTypesProxyInterface getOptimizedPiuTypesProxyInterface() {
        return (OptimizedPiuTypesProxyInterface) getPiuTypesProxyInterface();
    }

     public OptimizedRepertoiresProxyInterface getOptimizedRepertoiresProxyInterface() {
        return ( OptimizedRepertoiresProxyInterface ) getRepertoiresProxyInterface();
    }
}
