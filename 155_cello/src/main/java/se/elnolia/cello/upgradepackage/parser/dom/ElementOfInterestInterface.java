package se.elnolia.cello.upgradepackage.parser.dom;

/**
 * Interface supported by Element classes that will be used to determine
 * if an element shall be parsed. Operation when the element is parsed
 * comes from the individual element classes.
 * 
 * 
 */
public interface ElementOfInterestInterface {

	/**
	 * Used to determine if the current element shall be parsed further, and
	 * if not it will be handled as a meta data element (definitions and declarations
	 * such as field).
	 *
	 * @return boolean
     *		   True when element is of interest, false if not.
	 */
	public boolean getIsElementOfInterest();
	
	/**
	 * Used to determine if the current element shall be parsed further, and
	 * if not it will be handled as a meta data element (definitions and declarations
	 * such as field).
	 *
	 * @return boolean
     *		   True when element is of interest, false if not.
	 */
	public boolean isElementOfInterest();
	
	/**
	 * Performs an update of whether the current element is of interest.
	 * 
	 * @param anIsElementOfInterest
	 * 		  True when element is of interest, false otherwise.
	 */
	public void setIsElementOfInterest(boolean anIsElementOfInterest);	
	
} // interface ElementOfInterestInterface
