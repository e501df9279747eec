/*
 * Wraps the caller's Vector of SubrackProdType elements and offers lookup, add-or-replace, listing
 * and removal over it, making every change directly in that shared Vector. Each element is read
 * through a fresh SubrackProdTypeProxy built on the fly, and its product number and revision form
 * the key for all matching. The public lookup compares through the two-argument equals of
 * ProductNumberAndRevision. The add-or-replace and removal paths use two private scanners that
 * compare with StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase. Every scan stops at the
 * first match in Vector order, so when two elements share a key only the earlier one is ever found
 * or replaced.
 */
package se.elnolia.cello.upgradepackage.proxy.subrackprodtype;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype.SubrackProdType;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyException;
import se.elnolia.cello.upgradepackage.proxy.FindAndReplaceException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.SubrackProdTypeReplacementContainer;

/**
 * A proxy class that provides convenient access to the <SubrackProdType> 
 * object in different ways. 
 *
 */
public class SubrackProdTypesProxy implements SubrackProdTypesProxyInterface
{
    
    // The <SubrackProdType> objects in the CAC File (the document object).
    Vector mySubrackProdTypes = null;
    
    /**
     * Create a proxy of the <SubrackProdType> elements.
     *
     * @param theSubrackProdTypes The list of all <SubrackProdType> elements.
     */
    public SubrackProdTypesProxy(Vector theSubrackProdTypes)
    {
        // The Vector is kept by reference, not copied, so additions, replacements and removals
        // made through this proxy change the caller's Vector, and changes the caller makes later
        // are seen here.
        mySubrackProdTypes = theSubrackProdTypes;
    }
    
    /**
     * Retrieves the <SubrackProdType> that contains the given <ProductNumber> 
     * and <ProductRevision> elements. If the <SubrackProdType> cannot be found 
     * then null is returned. 
     *
     * @param aProductNumberAndRevision A data container with the values of the 
     * <ProductNumber> and <ProductRevision> element values. 
     * @return The <SubrackProdType> that contains the given <ProductNumber> and <ProductRevision> 
     * values, otherwise null is returned. 
     */
    public SubrackProdTypeProxyInterface getSubrackProdTypeProxyInterface(ProductNumberAndRevision aProductNumberAndRevision)
    {
        // Checking Trace.valid at level 20 before calling Trace.debug means the argument string is
        // not built when that level is off; every method here follows the same pattern.
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                    20,
                    "getSubrackProdTypeProxyInterface(ProductNumberAndRevision aProductNumberAndRevision)", 
                    "aProductNumberAndRevision: "+
                    aProductNumberAndRevision);
        }
        
        // Any exception inside the scan is logged below and turned into the same null result as
        // "not found", so callers cannot tell the two apart. Examples are a ClassCastException
        // from an element that is not a SubrackProdType, or a NullPointerException from a null
        // argument when the list is not empty.
        try
        {
            Iterator theIter = mySubrackProdTypes.iterator();
            
            SubrackProdType theSubrackProdType = null;
            
            SubrackProdTypeProxyInterface aSubrackProdTypeProxy = null;
            
            while (theIter.hasNext())
            {
                theSubrackProdType = (SubrackProdType) theIter.next();
                
                // A new proxy is built for each element only to read its product number and
                // revision. The first element whose pair satisfies the two-argument equals of
                // ProductNumberAndRevision is returned, so later elements with the same key are
                // never reached.
                aSubrackProdTypeProxy = new SubrackProdTypeProxy(theSubrackProdType);
                
                if (aProductNumberAndRevision.equals(aSubrackProdTypeProxy.getProductNumber(), 
                        aSubrackProdTypeProxy.getProductRevision()))
                {
                    return aSubrackProdTypeProxy;
                }
            }
        }
        catch(Exception anException)
        {
            Trace.error(getClass(),
                    "getSubrackProdTypeProxyInterface(ProductNumberAndRevision aProductNumberAndRevision)", 
                    "Failed to lookup a SubrackProdTypeProxyInterface " +
                    "due to an exception was caught." +
                    "aProductNumberAndRevision: "+
                    aProductNumberAndRevision, anException);
        }
        
        // Reached both when no element matches, including for an empty Vector, and when the scan
        // threw.
        return null;
    }
    
    /**
     * Replaces all <SubrackProdType> elements, if they already exist, otherwise 
     * adds the new SubrackProdType.    
     *
     * @param aSubrackProdTypes The <SubrackProdType> elements to replace.
     */
    public void addOrReplaceSubrackProdTypes(Collection aSubrackProdTypes)
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                    20,
                    "addOrReplaceSubrackProdTypes(Collection aSubrackProdTypes)", 
                    "aSubrackProdTypes: "+
                    aSubrackProdTypes);
        }
        
        SubrackProdType aSubrackProdType = null;
        
        SubrackProdTypeProxyInterface aSubrackProdTypeProxy = null;
        
        int theSubrackProdTypeIndex = -1;
        
        // Each incoming element is located by its own product number and revision against the
        // current contents, so the lookup also sees elements appended earlier in this same loop.
        // Example: the list holds A(1,R1) and the input is B(1,R1), C(2,R1), D(2,R1). B overwrites
        // index 0, C is appended at index 1, and D then finds C and overwrites it, leaving [B, D].
        Iterator anIterator = aSubrackProdTypes.iterator();
        
        while (anIterator.hasNext())
        {
            aSubrackProdType = (SubrackProdType) anIterator.next();
            
            aSubrackProdTypeProxy = new SubrackProdTypeProxy(aSubrackProdType);
            
            theSubrackProdTypeIndex = 
                getIndexForSubrackProdType(aSubrackProdTypeProxy.getProductNumber(), 
                        aSubrackProdTypeProxy.getProductRevision(), 
                        mySubrackProdTypes);
                        
            // -1 means no existing element carries this key, so the element goes to the end.
            // Otherwise setElementAt puts it in the slot of the first match, which keeps the order
            // of the other elements.
            if (theSubrackProdTypeIndex == -1)
            {
                mySubrackProdTypes.addElement(aSubrackProdType);
            }
            else
            {
                mySubrackProdTypes.setElementAt(aSubrackProdType, theSubrackProdTypeIndex);
            }
        }
    }
    
    /**
     * Retrieves the <ProductNumber> and <ProductRevision> elements from all <SubrackProdType> elements.  
     *
     * @return All <ProductNumber> and <ProductRevision> elements.
     */
    public ProductNumbersAndRevisions getProductNumberAndRevisionOfSubrackProdTypes()
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                    20,
                    "getProductNumberAndRevisionOfSubrackProdTypes( )");
        }
        
        // Keys are added in Vector order, together with each element's locator data; an empty
        // Vector yields an empty container.
        Iterator theIter = mySubrackProdTypes.iterator();
        
        SubrackProdType theSubrackProdType = null;
        
        SubrackProdTypeProxyInterface aSubrackProdTypeProxy = null;
        
        ProductNumbersAndRevisions aProductNumbersAndRevisions = 
            new ProductNumbersAndRevisions();
        
        while (theIter.hasNext())
        {
            theSubrackProdType = (SubrackProdType) theIter.next();
            
            aSubrackProdTypeProxy = new SubrackProdTypeProxy(theSubrackProdType);
            
            aProductNumbersAndRevisions.addElement(
                    aSubrackProdTypeProxy.getProductNumber(), 
                    aSubrackProdTypeProxy.getProductRevision(),
                    aSubrackProdTypeProxy.getProductLocatorData());
        }
        
        return aProductNumbersAndRevisions;
    }
    
    /**
     * Retrieves all the <SubrackProdType> elements in the CAC File  
     * as a collection of <SubrackProdTypeProxy> objects.  
     *
     * @return a Collection of <SubrackProdTypeProxy> objects
     */
    public Collection getSubrackProdTypeProxyInterfaces()
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                    20,
                    "getSubrackProdTypeProxyInterfaces( )");
        }
        
        // The returned Vector is new, so adding to it or removing from it leaves
        // mySubrackProdTypes unchanged. Each entry is a fresh SubrackProdTypeProxy over the
        // element at the same position.
        Iterator theIter = mySubrackProdTypes.iterator();
        
        Collection aSubrackProdTypeProxies = 
            new Vector();
        
        while (theIter.hasNext())
        {
            aSubrackProdTypeProxies.add(
                    new SubrackProdTypeProxy((SubrackProdType) theIter.next()));
        }
        
        return aSubrackProdTypeProxies;
    }
    
    /**
     * Retrieves all the <SubrackProdType> elements in the CAC 
     * File.   
     *
     * @return The <SubrackProdType> elements in the CAC File.  
     */
    public Collection getSubrackProdTypes()
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                    20,
                    "getSubrackProdTypes( )");
        }
        
        // This is the internal Vector itself, not a copy, so any change a caller makes to it
        // changes what every other method here sees.
        return mySubrackProdTypes;
    }
    
    /**
     * Performs a selective removal of <SubrackProdType> elements based on 
     * the content of the aSubrackProdTypeReplacementContainers and
     * aNewSubrackProdTypes Collection's. 
     *
     * @param aSubrackProdTypeReplacementContainers A collection of <Subrack>
     * replacement data (old amd new <Subrack>'s in the same data container).
     * @param aNewSubrackProdTypes A collection of <SubrackProdType> elements that replace the 
     * SubrackProdType.
     * @exception DocumentObjectProxyException Thrown if no matching <SubrackProdType> element is found. 
     */
    public void removeSubrackProdTypes(Collection aSubrackProdTypeReplacementContainers, 
            Collection aNewSubrackProdTypes)
        throws DocumentObjectProxyException
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                    20,
                    "removeSubrackProdTypes(Collection aSubrackProdTypeReplacementContainers, Collection aNewSubrackProdTypes)", 
                    "aSubrackProdTypeReplacementContainers: "+
                    aSubrackProdTypeReplacementContainers+
                    "\n\taNewSubrackProdTypes: "+
                    aNewSubrackProdTypes);
        }
        
        SubrackProdType aSubrackProdType = null;
        
        Iterator anIterator = aSubrackProdTypeReplacementContainers.iterator();
        
        SubrackProdTypeReplacementContainer aSubrackProdTypeReplacementContainer = 
            null;
        
        ProductNumberAndRevision aProductNumberAndRevision = null;
        
        // Set for a replacement container when the list holds at least one of its old keys or at
        // least one of its new keys. A container that matches neither aborts the whole call.
        boolean aFlag = false;
        
        // Elements are only gathered here and are removed after every container has been checked.
        // If any container fails, the exception therefore leaves the list exactly as it was. The
        // HashSet collapses an element found through several old keys into one entry.
        Collection aSubrackProdTypesToRemove = 
            new HashSet();
        
        while (anIterator.hasNext())
        {
            aSubrackProdTypeReplacementContainer = 
                (SubrackProdTypeReplacementContainer) anIterator.next();
            
            aFlag = false;
            
            Iterator anOldProductNumbersAndRevisionsIter = 
                aSubrackProdTypeReplacementContainer.getOldSubrackProdTypes().iterator();
            
            while (anOldProductNumbersAndRevisionsIter.hasNext())
            {
                aProductNumberAndRevision = (ProductNumberAndRevision) anOldProductNumbersAndRevisionsIter.next();
                
                
                // getSubrackProdType returns only the first element with this key, so later
                // elements with the same key are not gathered here.
                aSubrackProdType = getSubrackProdType(aProductNumberAndRevision.productNumber,
                        aProductNumberAndRevision.revision, 
                        mySubrackProdTypes);
                
                if (aSubrackProdType != null)
                {
                    aFlag = true;
                    
                    aSubrackProdTypesToRemove.add(aSubrackProdType);
                }
            }
            
            // The new keys are only checked for presence and are never removed, so a container
            // whose old types are all gone but whose new types are already in the list passes.
            // Example: the list holds only (2,R1) and a container names old (1,R1) and new (2,R1).
            // The old key finds nothing, the new key matches, aFlag becomes true, and nothing is
            // removed for that container.
            Iterator aNewProductNumbersAndRevisionsIter = 
                aSubrackProdTypeReplacementContainer.getNewSubrackProdTypes().iterator();
            
            while (aNewProductNumbersAndRevisionsIter.hasNext())
            {   
                aProductNumberAndRevision = (ProductNumberAndRevision) aNewProductNumbersAndRevisionsIter.next();
                
                
                aSubrackProdType = getSubrackProdType(aProductNumberAndRevision.productNumber,
                        aProductNumberAndRevision.revision, 
                        mySubrackProdTypes);
                
                if (aSubrackProdType != null)
                {
                    aFlag = true;
                }
            }
            
            // Before the exception is thrown, the failure is written to the trace log with the
            // same text, naming the old keys of the container that matched nothing.
            if (!aFlag)
            {
                Trace.log1(getClass(),
                        "removeSubrackProdTypes(Collection aSubrackProdTypeReplacementContainers, Collection aNewSubrackProdTypes)",
                        "aSubrackProdTypeReplacementContainers: "+
                        aSubrackProdTypeReplacementContainers+
                        "\n\taNewSubrackProdTypes: "+
                        aNewSubrackProdTypes+
                        "\n\tThe control file where SubrackProdType elements shall be replaced does not contain a SubrackProdType"+
                        "\n\telement matching the SubrackProdTypeReplacement element containing any of the OldSubrackProdType's element where "+
                        "\n\tOldSubrackProdType's have the product data = "+
                        aSubrackProdTypeReplacementContainer.getOldSubrackProdTypes()+
                        ".");
                
                throw new FindAndReplaceException(
                        "removeSubrackProdTypes(Collection aSubrackProdTypeReplacementContainers, Collection aNewSubrackProdTypes)"+
                        "\n\taSubrackProdTypeReplacementContainers: "+
                        aSubrackProdTypeReplacementContainers+
                        "\n\taNewSubrackProdTypes: "+
                        aNewSubrackProdTypes+
                        "\n\tThe control file where SubrackProdType elements shall be replaced does not contain a SubrackProdType"+
                        "\n\telement matching the SubrackProdTypeReplacement element containing any of the OldSubrackProdType's element where "+
                        "\n\tOldSubrackProdType's have the product data = "+
                        aSubrackProdTypeReplacementContainer.getOldSubrackProdTypes()+
                        ".");
            }
        }
        
        // Vector.removeAll drops every element equal to one that was gathered and keeps the order
        // of the rest. If the set is empty, for example when every container matched only through
        // its new keys, the list is unchanged.
        mySubrackProdTypes.removeAll(aSubrackProdTypesToRemove);
    }
    
    /**
     * Retrieves the index for the <SubrackProdType>, otherwise 
     * -1.  
     *
     * @param aProductNumber The <ProductNumber> to lookup for.  
     * @param aRevision The <ProductRevision> to lookup for.  
     * @param aSubrackProdTypes The collection of <SubrackProdType> elements.  
     * @return The index for the <SubrackProdType>, otherwise 
     * -1.  
     */
    private int getIndexForSubrackProdType(String aProductNumber, String aRevision, 
            Collection aSubrackProdTypes)
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                    20,
                    "getIndexForSubrackProdType(String aProductNumber, String aRevision, Collection aSubrackProdTypes)", 
                    "aProductNumber: "+
                    aProductNumber+
                    "\n\taRevision: "+
                    aRevision+
                    "\n\taSubrackProdTypes: "+
                    aSubrackProdTypes);
        }
        
        // theIndex counts the elements passed before the match. It can serve as a position because
        // a Vector's iterator walks its elements in index order.
        int theIndex = 0;
        
        SubrackProdType aSubrackProdType = null;
        
        SubrackProdTypeProxyInterface aSubrackProdTypeProxy = null;
        
        Iterator aSubrackProdTypesIter = aSubrackProdTypes.iterator();
        
        String aPn = null;
        
        String anRev = null;
        
        while (aSubrackProdTypesIter.hasNext()) 
        {
            aSubrackProdType = (SubrackProdType) aSubrackProdTypesIter.next();
            
            aSubrackProdTypeProxy = new SubrackProdTypeProxy(aSubrackProdType);
            
            aPn = aSubrackProdTypeProxy.getProductNumber();
            
            anRev = aSubrackProdTypeProxy.getProductRevision();
            
            if (
                    (se.elnolia.cello.upgradepackage.util.string.StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(aPn, aProductNumber)) &&
                    (se.elnolia.cello.upgradepackage.util.string.StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(anRev, aRevision)))
            {
                // Leaving the loop before the increment keeps theIndex at the position of the
                // match.
                break;
            }
            
            theIndex++;
        }
        
        // Without a match the loop runs to the end and theIndex equals the size, which is turned
        // into -1. Example: with three elements and a match at the second, 1 is returned; with no
        // match theIndex reaches 3 and -1 is returned; an empty collection gives 0 == 0 and also
        // -1.
        return theIndex == aSubrackProdTypes.size() ? -1 : theIndex;
    }
    
    /**
     * Retrives the <SubrackProdType> matching the product number and revision. 
     * 
     *
     * @param aProductNumber The <ProductNumber> to lookup.
     * @param aProductRevision The <ProductRevision> to lookup.
     * @param aSubrackProdTypes The collection of <SubrackProdType> elements.
     * @return The retrieved element is returned, otherwise null.
     */
    private SubrackProdType getSubrackProdType(String aProductNumber, String aProductRevision, 
            Collection aSubrackProdTypes)
    {
        if (Trace.valid(getClass(), 20))
        {
            Trace.debug(getClass(),
                    20,
                    "getSubrackProdType(String aProductNumber, String aProductRevision, Collection aSubrackProdTypes)", 
                    "aProductNumber: "+
                    aProductNumber+
                    "\n\taProductRevision: "+
                    aProductRevision+
                    "\n\taSubrackProdTypes: "+
                    aSubrackProdTypes);
        }
        
        SubrackProdType aSubrackProdType = null;
        
        SubrackProdTypeProxyInterface aSubrackProdTypeProxy = null;
        
        Iterator aSubrackProdTypeIter = aSubrackProdTypes.iterator();
        
        // The raw element is returned rather than its proxy, so removeSubrackProdTypes gathers the
        // very object held in the Vector.
        while (aSubrackProdTypeIter.hasNext()) 
        {
            aSubrackProdType = (SubrackProdType) aSubrackProdTypeIter.next();
            
            aSubrackProdTypeProxy = new SubrackProdTypeProxy(aSubrackProdType);
            
            if (
                    (se.elnolia.cello.upgradepackage.util.string.StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(aSubrackProdTypeProxy.getProductNumber(), aProductNumber)) &&
                    (se.elnolia.cello.upgradepackage.util.string.StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(aSubrackProdTypeProxy.getProductRevision(), aProductRevision)))
            {
                return aSubrackProdType;
            }
        }
        
        // Null when no element matches, including for an empty collection; callers treat it as
        // "key not present".
        return null;
    }
}
