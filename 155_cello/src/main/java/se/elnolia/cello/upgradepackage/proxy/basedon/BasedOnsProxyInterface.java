package se.elnolia.cello.upgradepackage.proxy.basedon;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;

/**
 * This class is responsible for adding and getting information from information and product data tags in upgrade package.
 * 
 * 
 */
public interface BasedOnsProxyInterface {

	/**
	 * Add Information to BaseOn structure
	 * 
	 * @param anInformation
	 */
	public void addBasedOn(String anInformation);

	/**
	 * Add Information and ProductData to BaseOn structure
	 * 
	 * @param anInformation
	 * @param aProductData
	 */
	public void addBasedOn(String anInformation, ProductDataContainer aProductData);

	/**
	 * Get all information from BaseOn in BaseOnsContainer.
	 * 
	 * @return BasOn as a BaseOnContainer
	 */
	public BasedOnContainer[] getBasedOns();

	/**
	 * Get all information from based on elements in vector.
	 */
	public Vector<ProductDataContainer> getProductData();

	/**
	 * In BasedOnsProxy this empties the entries, after which getBasedOns returns an empty array
	 * and getProductData an empty vector.
	 */
	public void removeBasedOns();

}
