/*
 * Declares the two optimized lookups on top of PiuTypeLoadListsProxyInterface, both over one
 * repertoire's load lists: load module refs for one PIU type number and revision, and the distinct
 * PIU type ref pairs.
 */
package se.elnolia.cello.upgradepackage.proxy.repertoire;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisionsOpt;

public interface OptimizedPiuTypeLoadListsProxyInterface extends PiuTypeLoadListsProxyInterface {
    Collection getLoadModuleRefsConnectedToPiuTypesOpt(final String aProductNumberOfPiuType, final String aProductRevisionOfPiuType, 
            final Collection anExistingPiuTypeLoadListsForOneRepertoire);
    
    ProductNumbersAndRevisionsOpt getProductNumbersAndRevisionsOfPiuTypeRefsOpt(final Collection anExistingPiuTypeLoadListsForOneRepertoire);
}
