/*
 * Groups product number and revision pairs by loader, keyed on the string from the loader's
 * getValue(). A pair already recorded for that loader is ignored. Looking up a loader with nothing
 * recorded returns a shared empty ProductNumbersAndRevisions rather than null.
 */
package se.elnolia.cello.upgradepackage.proxy.repertoire;

import java.util.HashMap;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;

public class LoadModuleRefsWithLoaderNamesInformation {
    private HashMap myLoadModuleRefsWithLoaderNamesMap = new HashMap();
    /**
     * One instance is handed out for every unknown loader, so anything a caller adds to it changes
     * what later empty lookups return.
     */
    private ProductNumbersAndRevisions myEmptyProductNumbersAndRevisions = new ProductNumbersAndRevisions();
    
    public void addLoadModuleRef(final LoaderName aLoaderName, final String aProductNumber, 
            final String aRevision, final Locator aLocator) {
        ProductNumbersAndRevisions theProductNumbersAndRevisions = 
            (ProductNumbersAndRevisions)myLoadModuleRefsWithLoaderNamesMap.get(aLoaderName.getValue());

        if(theProductNumbersAndRevisions == null) {
            theProductNumbersAndRevisions = new ProductNumbersAndRevisions();
        }

        // Duplicates are judged on number and revision only. When a pair repeats, the first
        // locator is kept and the new one is dropped.
        if(!theProductNumbersAndRevisions.contains(aProductNumber, aRevision)) {
            theProductNumbersAndRevisions.addElement(
                    new ProductNumberAndRevision(aProductNumber, aRevision, aLocator));
            
            // For a fresh group, this put is what registers it, so isEmpty stays true until a
            // first pair is stored. For an existing group, it puts the same object back.
            myLoadModuleRefsWithLoaderNamesMap.put(aLoaderName.getValue(), theProductNumbersAndRevisions);
        }        
    }
    
    public ProductNumbersAndRevisions getLoadModuleRefs(final LoaderName aLoaderName) {
        ProductNumbersAndRevisions theProductNumbersAndRevisions = 
            (ProductNumbersAndRevisions)myLoadModuleRefsWithLoaderNamesMap.get(aLoaderName.getValue());

        if(theProductNumbersAndRevisions != null) {
            return theProductNumbersAndRevisions;
        }
        
        return myEmptyProductNumbersAndRevisions;
    }
    
    public boolean isEmpty() {
        return myLoadModuleRefsWithLoaderNamesMap.isEmpty();
    }
}
