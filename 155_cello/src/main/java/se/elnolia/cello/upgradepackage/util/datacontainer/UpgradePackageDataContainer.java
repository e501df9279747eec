/*
 * Groups the product data of an upgrade package with its activated UP type and a flag telling
 * whether it is the executing UP. All three values are set once in the constructor and only read
 * afterward, since no setter exists. The held objects themselves are not copied, so changes made
 * to them elsewhere are visible through the getters.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;

/**
 * This container contains derivered UpgradePackage data and Product information  
 * 
 */
public class UpgradePackageDataContainer {
	
	private ProductDataContainer myProductDataContainer = null;	
	
	private ActivatedTypeOfUP myActivatedTypeOfUP = null;
	
	/**
	 * Defaults to false and always takes the value passed to the constructor.
	 */
	private boolean myIsExecutingUP = false;
	

	/**
	 * Constructor 
	 * 
	 * 
	 * @param aProductDataContainer 
	 * @param anActivatedTypeOfUP 
	 * @param anIsExecutingUP
	 */
	public UpgradePackageDataContainer( ProductDataContainer aProductDataContainer, ActivatedTypeOfUP anActivatedTypeOfUP, boolean anIsExecutingUP) {
		super();
		
		// When level 20 is enabled, the trace message calls toString on both objects it is given,
		// or prints null if they are null.
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "UpgradePackageDataContainer(ProductDataContainer aProductDataContainer, ActivatedTypeOfUP anActivatedTypeOfUP, boolean anIsExecutingUP)",  "aProductDataContainer: " + aProductDataContainer + "\n\tanActivatedTypeOfUP: " + anActivatedTypeOfUP + "\n\tanIsExecutingUP: " + anIsExecutingUP);
		}
		
		// References are stored without null checks, so a null container is returned as null by
		// its getter.
		myProductDataContainer = aProductDataContainer;
		myActivatedTypeOfUP = anActivatedTypeOfUP;
		myIsExecutingUP = anIsExecutingUP;
	}
	
	
	/**
	 * 	The getProductDataContainer ()
	 * 
	 * 
	 * @return ProductDataContainer
	 */
	public ProductDataContainer getProductDataContainer() {
		return myProductDataContainer;
	}	
	
	/**
	 * 	The getActivatedTypeOfUP ()
	 * 
	 * 
	 * @return ActivatedTypeOfUP
	 */
	public ActivatedTypeOfUP getActivatedTypeOfUP() {
		return myActivatedTypeOfUP;
	}	
	
	
	/**
	 * 	The getIsExecutingUP ()
	 * 
	 * 
	 * @return boolean
	 */
	public boolean getIsExecutingUP() {
		return myIsExecutingUP;
	}	

	
	/**
	 * @see java.lang.Object#toString ()
	 */
	public String toString () {
		
		StringBuffer finalResult = new StringBuffer();

		finalResult.append( "\n\tmyProductDataContainer = ");
		// StringBuffer.append prints null for a missing container; otherwise the container's own
		// toString supplies the text.
		finalResult.append( myProductDataContainer);

		finalResult.append( "\n\tmyActivatedTypeOfUP = ");
		finalResult.append( myActivatedTypeOfUP);
		
		finalResult.append( "\n\tmyIsExecutingUP = ");
		finalResult.append( myIsExecutingUP);		
		
		return finalResult.toString ();		
	}		
}
