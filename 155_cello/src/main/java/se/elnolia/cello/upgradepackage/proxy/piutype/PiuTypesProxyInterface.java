package se.elnolia.cello.upgradepackage.proxy.piutype;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyException;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * <p>
 * Class:
 *   se.elnolia.cello.upgradepackage.proxy.piutype.PiuTypesProxyInterface
 * </p>
 *
 */
public interface PiuTypesProxyInterface{
    
    /**
     * Merges aPiuTypes, which must hold PiuType objects, into the held list. For each element, the
     * first held entry with the same product number and revision is replaced in place; an element
     * with no match is appended at the end. Elements are matched against the list as it is being
     * updated, so two input elements with the same number and revision end up as one entry, the
     * later one. An empty aPiuTypes changes nothing, and a null one throws NullPointerException
     * when iterated. The held list is the vector given to the constructor, so the caller sees the
     * change. Unlike the other mutating methods, no checked exception is declared.
     */
    public void addOrReplacePiuTypes( Vector aPiuTypes );
    
    /**
     * <p>
     * Method: getNotReferencedPiuTypes( ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedPiuTypes )
     * </p>
     * 
     * @param aProductNumberAndRevisionOfReferencedPiuTypes.
     * 
     * <p>
     * Description:
     *  Returns the piu types that are not present in aProductNumberAndRevisionOfReferencedPiuTypes, that is, 
     *  returns the piu types that are not referenced and therefore can be deleted.
     * </p>
     * 
     * @return A Vector with PiuType objects.
     */
    public Vector getNotReferencedPiuTypes( ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedPiuTypes ) throws DocumentObjectProxyException;
    
    /**
     * <p>
     * Method: getPiuTypeProxyInterface( ProductNumberAndRevision aProductNumberAndRevision )
     * </p>
     * 
     * @param aProductNumberAndRevision.
     * 
     * <p>
     * Description:
     *  Gets a PiuTypeProxyInterface based on a product number and revision. If no PiuType is found, null is returned.
     * </p>
     * 
     * @return A PiuTypeProxyInterface.
     */
    public PiuTypeProxyInterface getPiuTypeProxyInterface( ProductNumberAndRevision aProductNumberAndRevision);

    /**
     * <p>
     * Method: getPiuTypeProxyInterface( ProductNumberAndRevision aProductNumberAndRevision, boolean aAcceptBothShortOrFullRevision )
     * </p>
     * 
     * @param aProductNumberAndRevision.
     * @param aAcceptBothShortOrFullRevision.
     * 
     * <p>
     * Description:
     *  Gets a PiuTypeProxyInterface based on a product number and revision. If no PiuType is found, null is returned.
     * </p>
     * 
     * @return A PiuTypeProxyInterface.
     */
    public PiuTypeProxyInterface getPiuTypeProxyInterface( ProductNumberAndRevision aProductNumberAndRevision, 
                                                           boolean                  aAcceptBothShortOrFullRevision);
    
    /**
     * <p>
     * Method: getPiuTypes( )
     * </p>
     *  
     * @return Vector
     * 
     * <p>
     * Description:
     *  A get method to the attribute myPiuTypes.
     * </p>
     */
    public Vector getPiuTypes();
    
    /**
     * <p>
     * Method: getPiuTypeProxyInterfaces( )
     * </p>
     * 
     * <p>
     * Description:
     *  Gets a collection of PiuTypeProxyInterface for all PiuType objects.
     * </p>
     * 
     * @return A collection of PiuTypeProxyInterface.
     */
    public Collection getPiuTypeProxyInterfaces();
    
    /**
     * <p>
     * Method: getProductNumberAndRevisionOfPiuTypes( )
     * </p>
     * 
     * <p>
     * Description:
     *  Collects the product number, revision and product locator data of all PiuType objects.
     * </p>
     * 
     * @return ProductNumbersAndRevisions
     */
    public ProductNumbersAndRevisions getProductNumberAndRevisionOfPiuTypes();
    
    /**
     * <p>
     * Method: removeNotReferencedPiuTypes( ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedPiuTypes )
     * </p>
     * 
     * @param aProductNumberAndRevisionOfReferencedPiuTypes.
     * 
     * <p>
     * Description:
     *  Removes the piu types that are not present in aProductNumberAndRevisionOfReferencedPiuTypes, that is, 
     *  removes the piu types that are not referenced and therefore can be deleted.
     * </p>
     */
    public void removeNotReferencedPiuTypes( ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedPiuTypes ) throws DocumentObjectProxyException;
    
    /**
     * <p>
     * Method: replacePiuTypes( Vector aPiuTypeReplacementsContainer, Vector aNewPiuTypes )
     * </p>
     * 
     * @param aPiuTypeReplacementsContainer.
     * @param aNewPiuTypes.
     * 
     * <p>
     * Description:
     *  Replaces the piu type in the PiuTpes List that match any of PiuTypeReplacementContainer.getOldPiuTypes().
     *  The piuType object is replaced by the piuType object that can be found in aNewPiuTypes by
     *  using the PiuTypeReplacementContainer.getNewPiuTypes() as key. If this object don't exist the PiuType can not be replaced.
     * </p>
     */
    public void replacePiuTypes( Vector aPiuTypeReplacementsContainer, Vector aNewPiuTypes ) throws DocumentObjectProxyException;
}// end of interface
