package se.elnolia.cello.upgradepackage.proxy.mandatorypiutypelist;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * Interface for getting and setting MandatoryPiuTypeList information.
 */
public interface MandatoryPiuTypeListProxyInterface {

    /**
     * Method addPiuTypes.
     * 
     * @param aProductNumbersAndRevisions
     *            ProductNumbersAndRevisions
     */
    public void addPiuTypes(final ProductNumbersAndRevisions aProductNumbersAndRevisions);

    /**
     * Method getProductNumberAndRevisionsForPiuTypes.
     * 
     * @return Collection<ProductNumberAndRevision>
     */
    public Collection getProductNumberAndRevisionsForPiuTypes();

    /**
     * Method getProductNumbersAndRevisionsForPiuTypes.
     * 
     * @return ProductNumbersAndRevisions
     */
    public ProductNumbersAndRevisions getProductNumbersAndRevisionsForPiuTypes();

    /**
     * Method replacePiuTypeRefs.
     * 
     * @param aOldAndNewPiuTypes
     *            Collection
     */
    public void replacePiuTypeRefs(final Collection aOldAndNewPiuTypes);

    /**
     * Method setPiuTypes.
     * 
     * @param aProductNumbersAndRevisions
     *            ProductNumbersAndRevisions
     */
    public void setPiuTypes(final ProductNumbersAndRevisions aProductNumbersAndRevisions);
}
