/*
 * Adds two lookups over one repertoire's PIU type load lists to the inherited
 * PiuTypeLoadListsProxy behaviour. Both match PiuTypeRefs through getProductNumberOpt and
 * getRevisionOpt. The first collects the load module refs of every list that names a given PIU
 * type number and revision. The second gathers the distinct number and revision pairs of all
 * PiuTypeRefs across the lists. Both take the lists as a parameter and keep no state of their own
 * between calls.
 */
package se.elnolia.cello.upgradepackage.proxy.repertoire;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeLoadList;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeRef;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisionsOpt;

public class OptimizedPiuTypeLoadListsProxy extends PiuTypeLoadListsProxy implements OptimizedPiuTypeLoadListsProxyInterface {
    
    /**
     * Only chains to the superclass and traces; no fields are set here.
     */
    public OptimizedPiuTypeLoadListsProxy() {
        super();
        
        if(Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "OptimizedPiuTypeLoadListsProxy()");
        }
    }

    
    /**
     * Returns a HashSet, so refs repeated across matching lists collapse to one through their
     * equals and hashCode, and order is not kept. Example: L1 with refs a, b and L2 with refs b,
     * c, both naming the PIU type, give {a, b, c}. A list not naming the PIU type contributes
     * nothing, and an empty input gives an empty set.
     */
    public Collection getLoadModuleRefsConnectedToPiuTypesOpt(final String aProductNumberOfPiuType, final String aProductRevisionOfPiuType, 
            final Collection anExistingPiuTypeLoadListsForOneRepertoire) {
        if(Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getLoadModuleRefsConnectedToPiuTypesOpt(String aProductNumberOfPiuType, " +
                    "String aProductRevisionOfPiuType, Collection anExistingPiuTypeLoadListsForOneRepertoire)",
                    new StringBuffer()
                    .append("aProductNumberOfPiuType: ")
                    .append(aProductNumberOfPiuType)
                    .append("\n\taProductRevisionOfPiuType: ")
                    .append(aProductRevisionOfPiuType)
                    .append("\n\tanExistingPiuTypeLoadListsForOneRepertoire: ")
                    .append(anExistingPiuTypeLoadListsForOneRepertoire)
                    .toString());
        } 
        
        PiuTypeLoadList theExistingPiuTypeLoadList = null;
        PiuTypeRef theExistingPiuTypeRef = null;
        Collection theConnectedLoadModulesForOneRepertoire = new HashSet();
        
        for(Iterator anExistingPiuTypeLoadListsForOneRepertoire_Iter = anExistingPiuTypeLoadListsForOneRepertoire.iterator(); 
            anExistingPiuTypeLoadListsForOneRepertoire_Iter.hasNext();) {
            theExistingPiuTypeLoadList = (PiuTypeLoadList)anExistingPiuTypeLoadListsForOneRepertoire_Iter.next();   

            for(Iterator aPiuTypeRefs_Iter = theExistingPiuTypeLoadList.getPiuTypeRefs().iterator(); aPiuTypeRefs_Iter.hasNext();) {
                theExistingPiuTypeRef = (PiuTypeRef)aPiuTypeRefs_Iter.next();   

                // The arguments are the receivers of equals. A null aProductNumberOfPiuType or
                // aProductRevisionOfPiuType therefore throws NullPointerException, while null
                // values from a ref just fail to match.
                if(aProductNumberOfPiuType.equals(theExistingPiuTypeRef.getProductNumberOpt()) &&
                        aProductRevisionOfPiuType.equals(theExistingPiuTypeRef.getRevisionOpt())) {
                    theConnectedLoadModulesForOneRepertoire.addAll(theExistingPiuTypeLoadList.getLoadModuleRefs());

                    // One matching ref is enough to take a list; leaving the inner loop skips
                    // checking that list's remaining refs.
                    break;
                }
            }
        }
        
        // The result is traced at level 21, separately from the level 20 entry trace.
        if(Trace.valid(this.getClass(), 21)) {
            Trace.debug(this.getClass(), 21, "getLoadModuleRefsConnectedToPiuTypesOpt(String aProductNumberOfPiuType, " +
                    "String aProductRevisionOfPiuType, Collection anExistingPiuTypeLoadListsForOneRepertoire)",
                    new StringBuffer()
                    .append("RETURNS - theConnectedLoadModulesForOneRepertoire: ")
                    .append(theConnectedLoadModulesForOneRepertoire)
                    .toString());
        } 
        
        return theConnectedLoadModulesForOneRepertoire;
    }

    
    /**
     * Visits every PiuTypeRef of every list and keeps each number and revision pair once, through
     * addIfNotExist. A pair found in three lists yields one entry, and an empty input yields an
     * empty container.
     */
    public ProductNumbersAndRevisionsOpt getProductNumbersAndRevisionsOfPiuTypeRefsOpt(
            final Collection anExistingPiuTypeLoadListsForOneRepertoire) {
        if(Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getProductNumbersAndRevisionsOfPiuTypeRefsOpt(Collection " 
                    + "anExistingPiuTypeLoadListsForOneRepertoire)",
                    new StringBuffer()
                    .append("anExistingPiuTypeLoadListsForOneRepertoire: ")
                    .append(anExistingPiuTypeLoadListsForOneRepertoire)
                    .toString());
        }
        
        ProductNumbersAndRevisionsOpt theProductNumbers = new ProductNumbersAndRevisionsOpt();
        PiuTypeLoadList thePiuTypeLoadList = null;
        PiuTypeRef aPiuTypeRef = null;
        
        for(Iterator anExistingPiuTypeLoadListsForOneRepertoire_Iter = anExistingPiuTypeLoadListsForOneRepertoire.iterator(); 
            anExistingPiuTypeLoadListsForOneRepertoire_Iter.hasNext();) {
            thePiuTypeLoadList = (PiuTypeLoadList)anExistingPiuTypeLoadListsForOneRepertoire_Iter.next();   
            
            for(Iterator aPiuTypeRefs_Iter = thePiuTypeLoadList.getPiuTypeRefs().iterator(); aPiuTypeRefs_Iter.hasNext();) {
                aPiuTypeRef = (PiuTypeRef)aPiuTypeRefs_Iter.next();   
                
                theProductNumbers.addIfNotExist(aPiuTypeRef.getProductNumberOpt(), aPiuTypeRef.getRevisionOpt());
            }
        }
        
        return theProductNumbers;    
    }

}
