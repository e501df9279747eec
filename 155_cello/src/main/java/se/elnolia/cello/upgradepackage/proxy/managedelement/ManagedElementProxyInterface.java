package se.elnolia.cello.upgradepackage.proxy.managedelement;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;

/**
 * Interface to get and set Managed Element information.
 */
public interface ManagedElementProxyInterface {

    /**
     * Get Method for a ManagedElement.
     * 
     * @return ProductDataContainer
     */
    public ProductDataContainer getManagedElement();

    /**
     * Set method for a ManagedElement.
     * 
     * @param aProductDataContainer
     *            ProductDataContainer
     */
    public void setManagedElement(final ProductDataContainer aProductDataContainer);

}
