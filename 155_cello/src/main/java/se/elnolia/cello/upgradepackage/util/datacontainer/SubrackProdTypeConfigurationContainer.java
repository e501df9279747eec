/*
 * Records one SubrackProdType by product number, revision and maximum power dissipation, plus an
 * optional reference to the operational subrack product it may be used with. The constructor fills
 * the first three fields. setReferingSubrackOperationalProductInfo fills the reference afterward,
 * so until it is called the reference stays null and toString prints null for it. All fields are
 * public, so callers may read or overwrite them directly.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * 	This class contains which Operational SubrackProdType that is allowed with a specific SubrackProdType  
 * 
 */
public class SubrackProdTypeConfigurationContainer {
	
	/**
	 * 	Product Number
	 */
	public String productNumber = null;	
	
	/**
	 * 	Product Revision
	 */
	public String productRevision = null;	
	
	/**
	 * 	Max PowerDissipation
	 */
	public int maxPowerDissipation = 0;	
	
	/**
	 * 	The refering Product Number And Revision.
	 */
	public ProductNumberAndRevision referingSubrackOperationalProductNumerAndRevision = null;
	

	/**
	 * 	Constructor
	 * 
	 * 
	 * @param aProductNumber 
	 * @param aProductRevision 
	 * @param aMaxPowerDissipation 
	 */
	public SubrackProdTypeConfigurationContainer( String aProductNumber, String aProductRevision, int aMaxPowerDissipation) {
		super();
		
		// This trace call has no Trace.valid check in front of it, so the message string is built
		// on every construction.
		Trace.debug( getClass(), 4, "SubrackProdTypeConfigurationContainer(String aProductNumber, String aProductRevision, int aMaxPowerDissipation)",  "aProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision + "aMaxPowerDissipation: " + aMaxPowerDissipation);
		
		productNumber = aProductNumber;
		productRevision = aProductRevision;
		// Zero is the field default, so a container built with zero looks the same as one whose
		// limit was never set.
		maxPowerDissipation = aMaxPowerDissipation;
	}
	
	
	/**
	 * 	This method will set the refering SubrackOperationalProduct info
	 * 
	 * 
	 * @param aReferingSubrackOperationalProductNumber 
	 * @param aReferingSubrackOperationalProductRevision
	 */
	public void setReferingSubrackOperationalProductInfo( String aReferingSubrackOperationalProductNumber, String aReferingSubrackOperationalProductRevision) {
		// Also traced at level 4 with no validity check, like the constructor.
		Trace.debug( getClass(), 4, "setReferingSubrackOperationalProductInfo(String aReferingSubrackOperationalProductNumber, String aReferingSubrackOperationalProductRevision)",  "aReferingSubrackOperationalProductNumber: " + aReferingSubrackOperationalProductNumber + "\n\taReferingSubrackOperationalProductRevision: " + aReferingSubrackOperationalProductRevision);
		
		// Each call replaces any earlier reference with a new number and revision pair; passing
		// nulls stores a pair holding nulls rather than clearing the field.
		referingSubrackOperationalProductNumerAndRevision = new ProductNumberAndRevision( aReferingSubrackOperationalProductNumber, aReferingSubrackOperationalProductRevision);		
	}
	

	/**
	 * @see java.lang.Object#toString ()
	 */
	public String toString () {
		
		StringBuffer finalResult = new StringBuffer();

		finalResult.append( "\n\tproductNumber: ");
		finalResult.append( productNumber);

		finalResult.append( "\n\tproductRevision: ");
		finalResult.append( productRevision);
		
		finalResult.append( "\n\tmaxPowerDissipation: ");
		finalResult.append( maxPowerDissipation);		

		finalResult.append( "\n\treferingSubrackOperationalProductNumerAndRevision: ");
		// Prints null when the reference was never set; otherwise the pair's own toString gives
		// the text.
		finalResult.append( referingSubrackOperationalProductNumerAndRevision);			
		
		return finalResult.toString ();		
	}		
}
