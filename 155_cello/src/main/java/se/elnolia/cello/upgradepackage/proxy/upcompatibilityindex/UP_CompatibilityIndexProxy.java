/*
 * Keeps an optional UP_CompatibilityIndex element and its owning document in step, so the index is
 * read and written through one object. setIndex chooses one of three outcomes. A null or empty
 * value detaches the element from the document and forgets it, an element already held is updated
 * in place, and otherwise a new element is created and attached. getIndex answers null whenever no
 * element is held.
 */
package se.elnolia.cello.upgradepackage.proxy.upcompatibilityindex;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.upcompatibilityindex.UP_CompatibilityIndex;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * A proxy class that provides helpful methods to manipulate the <UP_CompatibilityIndex> 
 * object. 
 *
 */
public class UP_CompatibilityIndexProxy implements UP_CompatibilityIndexProxyInterface 
{
    
    // The <UP_CompatibilityIndex> object in the document object.
    private UP_CompatibilityIndex myUP_CompatibilityIndex = null;
    
    // Reference to the managed document object.
    private DocumentObjectUpgradePackage myDocumentObjectUpgradePackage = null;
    
    /**
     * Create a proxy of the <UP_CompatibilityIndex> element.
     *
     * @param anUP_CompatibilityIndex The <UP_CompatibilityIndex> element.
     * @param aDocumentObjectUpgradePackage A reference to the managed document object.
     */
    public UP_CompatibilityIndexProxy(UP_CompatibilityIndex anUP_CompatibilityIndex, 
            DocumentObjectUpgradePackage aDocumentObjectUpgradePackage)
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                    20,
                    "UP_CompatibilityIndexProxy(UP_CompatibilityIndex anUP_CompatibilityIndex, DocumentObjectUpgradePackage aDocumentObjectUpgradePackage)", 
                    "anUP_CompatibilityIndex: "+
                    anUP_CompatibilityIndex+
                    "\n\taDocumentObjectUpgradePackage: "+
                    aDocumentObjectUpgradePackage);
        }
        
        // setIndex later updates this element in place without going through the document, so the
        // element passed in and the one the document holds must be the same object.
        this.myUP_CompatibilityIndex = anUP_CompatibilityIndex;
        this.myDocumentObjectUpgradePackage = aDocumentObjectUpgradePackage;
    }
    
    /**
     * {@inheritDoc}
     */
    public String getIndex() 
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                    20,
                    "getIndex( )");
        }
        
        // Null when the proxy was built without an element, or after setIndex cleared it with null
        // or "".
        if (myUP_CompatibilityIndex != null)
        {
            // Return the value of the <Index> element.
            return myUP_CompatibilityIndex.getIndex();
        }
        
        return null;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setIndex(String anIndex) 
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                    20,
                    "setIndex(String anIndex)", 
                    "anIndex: "+
                    anIndex);
        }
        
        // The document and the local field are cleared together, so a later setIndex with a real
        // value takes the creating branch and attaches a fresh element.
        if (anIndex == null)
        {
            myDocumentObjectUpgradePackage.setUP_CompatibilityIndex(null);
            myUP_CompatibilityIndex = null;
        }
        else if (anIndex.equals(""))
        {
            // An empty string is treated like null: the element is removed rather than kept with
            // an empty index.
            myDocumentObjectUpgradePackage.setUP_CompatibilityIndex(null);
            myUP_CompatibilityIndex = null;
        }
        else if (myUP_CompatibilityIndex != null)
        {
            myUP_CompatibilityIndex.setIndex(anIndex);
        }
        else
        {
            // A new element is created with the value, attached to the document and then cached,
            // so later calls update this same object.
            UP_CompatibilityIndex anUP_CompatibilityIndex = 
                new UP_CompatibilityIndex(anIndex);
            
            myDocumentObjectUpgradePackage.setUP_CompatibilityIndex(anUP_CompatibilityIndex);
            myUP_CompatibilityIndex = anUP_CompatibilityIndex;
        }
    }
}
