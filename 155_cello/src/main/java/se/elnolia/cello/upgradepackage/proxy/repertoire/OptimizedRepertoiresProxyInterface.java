/*
 * Declares the repertoire-level optimized lookups on top of RepertoiresProxyInterface, each keyed
 * by a collection of repertoire names. One returns load module ref and tag information for a PIU
 * type number and revision and may throw RepertoiresProxyException. The other returns the distinct
 * PIU type ref pairs.
 */
package se.elnolia.cello.upgradepackage.proxy.repertoire;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisionsOpt;
import se.elnolia.cello.upgradepackage.verify.TagAndLoadModuleRefInformation;

public interface OptimizedRepertoiresProxyInterface extends RepertoiresProxyInterface {
    TagAndLoadModuleRefInformation getLoadModuleRefsConnectedToPiuTypeOpt(final String aPiuTypeProductNumber, 
            final String aPiuTypeProductRevision, final Collection aRepertoireNames)
    throws RepertoiresProxyException;
    
    ProductNumbersAndRevisionsOpt getProductNumbersAndRevisionsOfPiuTypeRefsOpt(final Collection aRepertoireNames);
}
