/*
 * Extends RepertoiresProxy with two lookups over the repertoires it was built with. Each lookup
 * selects repertoires by name through the inherited getRepertoires, then passes each repertoire's
 * PIU type load lists to the inherited myOptimizedPiuTypeLoadListsProxyInterface. The first
 * gathers the load module refs connected to a PIU type across the named repertoires and turns them
 * into a TagAndLoadModuleRefInformation through convertAndMergeLoadModuleRefs. The second merges
 * the distinct PIU type ref pairs of the named repertoires. myRepertoires and the delegate are
 * inherited fields read on every call.
 */
package se.elnolia.cello.upgradepackage.proxy.repertoire;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.repertoire.Repertoire;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisionsOpt;
import se.elnolia.cello.upgradepackage.verify.TagAndLoadModuleRefInformation;

public class OptimizedRepertoiresProxy extends RepertoiresProxy implements OptimizedRepertoiresProxyInterface {
    
    /**
     * Passes the repertoires straight to RepertoiresProxy; the trace only logs them.
     */
    public OptimizedRepertoiresProxy(Vector aRepertoires) {
        super(aRepertoires);
        
        if(Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "OptimizedRepertoiresProxy(Vector aRepertoires)",
                    new StringBuffer()
                    .append("aRepertoires: ")
                    .append(aRepertoires)
                    .toString());
        }
    }

    /**
     * Any Throwable from the body, including runtime exceptions and Errors, is traced together
     * with the inputs. It is then rethrown as a RepertoiresProxyException that receives only the
     * Throwable's toString text.
     */
    public TagAndLoadModuleRefInformation getLoadModuleRefsConnectedToPiuTypeOpt(final String aPiuTypeProductNumber, 
            final String aPiuTypeProductRevision, final Collection aRepertoireNames) 
    throws RepertoiresProxyException {
        if(Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, 
                    "getLoadModuleRefsConnectedToPiuTypeOpt(String aPiuTypeProductNumber, String aPiuTypeProductRevision, " +
                    "Collection aRepertoireNames)",
                    new StringBuffer()
                    .append("aPiuTypeProductNumber: ")
                    .append(aPiuTypeProductNumber)
                    .append("\n\taProductRevision: ")
                    .append(aPiuTypeProductRevision)
                    .append("\n\taRepertoireNames: ")
                    .append(aRepertoireNames)
                    .toString());
        }
        
        try {
            // Names are copied into a HashSet, so a name repeated in the input selects its
            // repertoire once. The original aRepertoireNames is what setConnectedRepertoires later
            // stores. A null aRepertoireNames makes the HashSet constructor throw, which ends in
            // the catch below.
            Collection theSelectedRepertoires = getRepertoires(new HashSet(aRepertoireNames), myRepertoires);
            // A LinkedList keeps one copy of a ref per repertoire that supplies it. Example: if R1
            // and R2 both connect ref x to the PIU type, this list holds x twice.
            Collection theConnectedLM_Refs = new LinkedList();        
            Repertoire theRepertoire = null;
            
            for(Iterator theRepertoires_Iter = theSelectedRepertoires.iterator(); theRepertoires_Iter.hasNext();) {
                theRepertoire = (Repertoire)theRepertoires_Iter.next();   
                
                theConnectedLM_Refs.addAll(myOptimizedPiuTypeLoadListsProxyInterface.getLoadModuleRefsConnectedToPiuTypesOpt(
                        aPiuTypeProductNumber, aPiuTypeProductRevision, theRepertoire.getPiuTypeLoadLists()));
            }
            
            // The merged result is built first, and only then are the PIU type identity, the names
            // as passed in and the raw ref list stored on it.
            TagAndLoadModuleRefInformation theTagAndLoadModuleRefInformation = convertAndMergeLoadModuleRefs(theConnectedLM_Refs);
            
            theTagAndLoadModuleRefInformation.setPiuTypeProductNumber(aPiuTypeProductNumber);
            theTagAndLoadModuleRefInformation.setPiuTypeProductRevision(aPiuTypeProductRevision);
            theTagAndLoadModuleRefInformation.setConnectedRepertoires(aRepertoireNames);
            theTagAndLoadModuleRefInformation.setConnectedLM_Refs(theConnectedLM_Refs);
            
            return theTagAndLoadModuleRefInformation;
        } 
        catch(final Throwable theThrowable) {
            final String MESSAGE = new StringBuffer()
            .append("aPiuTypeProductNumber: ")
            .append(aPiuTypeProductNumber)
            .append("\n\taPiuTypeProductRevision: ")
            .append(aPiuTypeProductRevision)
            .append("\n\taRepertoireNames: ")
            .append(aRepertoireNames)
            .toString();

            Trace.error(this.getClass(), "getLoadModuleRefsConnectedToPiuTypeOpt(String aPiuTypeProductNumber, " +
                    "String aPiuTypeProductRevision, Collection aRepertoireNames)", MESSAGE, theThrowable);

            throw new RepertoiresProxyException(theThrowable.toString());
        }
    }

    /**
     * Unlike getLoadModuleRefsConnectedToPiuTypeOpt, this passes the names as given, without a
     * HashSet copy, and has no catch, so failures propagate unchanged.
     */
    public ProductNumbersAndRevisionsOpt getProductNumbersAndRevisionsOfPiuTypeRefsOpt(final Collection aRepertoireNames) {
        if(Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getProductNumbersAndRevisionsOfPiuTypeRefsOpt(Collection aRepertoireNames)",
                    new StringBuffer()
                    .append("aRepertoireNames: ")
                    .append(aRepertoireNames)
                    .toString());
        }
        
        return getTheProductNumbersAndRevisionsOfPiuTypeRefsOpt(getRepertoires(aRepertoireNames, myRepertoires));
    }

    /**
     * Merges the per-repertoire pair containers into one, adding each ProductNumberAndRevision
     * only if it is not already present. A pair found in both R1 and R2 appears once, and an empty
     * repertoire collection gives an empty result.
     */
    private ProductNumbersAndRevisionsOpt getTheProductNumbersAndRevisionsOfPiuTypeRefsOpt(final Collection aRepertoires) {
        if(Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getTheProductNumbersAndRevisionsOfPiuTypeRefsOpt(Collection aRepertoires)",
                    new StringBuffer()
                    .append("aRepertoires: ")
                    .append(aRepertoires)
                    .toString());
        }
        
        ProductNumbersAndRevisionsOpt theProductNumbers = new ProductNumbersAndRevisionsOpt();
        Repertoire theRepertoire = null;
        ProductNumberAndRevision thePnR = null;
        
        for(Iterator theRepertoires_Iter = aRepertoires.iterator(); theRepertoires_Iter.hasNext();) {
            theRepertoire = (Repertoire)theRepertoires_Iter.next();   
            
            for(Iterator theFullProductNumberAndRevisions_Iter = myOptimizedPiuTypeLoadListsProxyInterface.
                    getProductNumbersAndRevisionsOfPiuTypeRefsOpt(
                            theRepertoire.getPiuTypeLoadLists()).getProductNumberAndRevisionsIterator(); 
                            theFullProductNumberAndRevisions_Iter.hasNext();) {
                thePnR = (ProductNumberAndRevision)theFullProductNumberAndRevisions_Iter.next();
                
                theProductNumbers.addIfNotExist(thePnR);
            }
        }
        
        return theProductNumbers;
    }   
    
}
