package se.elnolia.cello.upgradepackage.proxy.subrackprodtype;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyException;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * A proxy class that provides helpful methods to manipulate the <SubrackProdTypes> 
 * object. 
 *
 */
public interface SubrackProdTypesProxyInterface 
{
    /**
     * Retrieves the <SubrackProdType> that contains the given <ProductNumber> 
     * and <ProductRevision> elements. If the <SubrackProdType> cannot be found 
     * then null is returned.
     * 
     *
     * @param aProductNumberAndRevision A data container with the values of the 
     * <ProductNumber> and <ProductRevision> element values. 
     * @return The <SubrackProdType> that contains the given <ProductNumber> and <ProductRevision> 
     * values, otherwise null is returned. 
     */
    public SubrackProdTypeProxyInterface getSubrackProdTypeProxyInterface(ProductNumberAndRevision aProductNumberAndRevision);
    
    /**
     * Replaces all <SubrackProdType> elements, if they already exist, otherwise 
     * adds the new SubrackProdType.    
     *
     * @param aSubrackProdTypes The <SubrackProdType> elements to replace.
     */
    public void addOrReplaceSubrackProdTypes(Collection aSubrackProdTypes);
    
    /**
     * Retrieves the <ProductNumber> and <ProductRevision> elements from all <SubrackProdType> elements.  
     *
     * @return All <ProductNumber> and <ProductRevision> elements.
     */
    public ProductNumbersAndRevisions getProductNumberAndRevisionOfSubrackProdTypes();
    
    /**
     * Retrieves all the <SubrackProdType> elements in the CAC File  
     * as a collection of <SubrackProdTypeProxy> objects.  
     *
     * @return a Collection of <SubrackProdTypeProxy> objects
     */
    public Collection getSubrackProdTypeProxyInterfaces();
    
    /**
     * Retrieves all the <SubrackProdType> elements in the CAC 
     * File.   
     *
     * @return The <SubrackProdType> elements in the CAC File.  
     */
    public Collection getSubrackProdTypes();
    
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
        throws DocumentObjectProxyException;

}
