package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * 
 * Holds container for Based On Upgrade Package (can be list of UPs) and additional Information
 * 
 *
 */
public class BasedOnContainer {
	private String myInformation = null; 	
	private ProductDataContainer myProductData = null;

	/**
	 * @param aProductData
	 * @param anInformation
	 */
	public BasedOnContainer(final ProductDataContainer aProductData,
		final String anInformation) {
		// Either argument may be null and is stored as given.
		myInformation = anInformation;
		myProductData = aProductData;
	}

	/**
	 * @return Returns the myInformation.
	 */
	public String getInformation() {
		return myInformation;
	}

	/**
	 * @return Returns the myProductData.
	 */
	public ProductDataContainer getProductData() {
		return myProductData;
	}

	/**
	 * A null product data leaves nothing after the label. A null information prints as "null"
	 * through string concatenation.
	 */
	public String toString() {
		String result = "";
		if (myProductData != null)
			result += myProductData.toString();

		result = "\n\tmyBasedOnUpgradePackages: " + result + "\n\tmyInformation:" + myInformation;
		return result;
	}
}
