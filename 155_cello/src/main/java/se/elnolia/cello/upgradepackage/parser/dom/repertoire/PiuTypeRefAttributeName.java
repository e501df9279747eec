/*
 * Describes the two attributes of a PiuTypeRef element as shared constants, each mandatory and
 * carrying a length range. Parsing checks an attribute list against both names through
 * verifyNames, and validate then either reports a missing mandatory value or checks a present
 * value's length against that constant's range.
 */
package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class PiuTypeRefAttributeName extends AttributeProperty
{

    public final static PiuTypeRefAttributeName ProductNumber = new PiuTypeRefAttributeName("productNumber", true, 8, 24 );//[8..24]
	public final static PiuTypeRefAttributeName Revision = new PiuTypeRefAttributeName("revision", true, 1, 7 );	//[1..7]

	private int minLength = 0;
	private int maxLength = -1;
	
	private PiuTypeRefAttributeName( String aName, boolean aIsMandatory, int aMinLength, int aMaxLength )
	{
		super(aName, aIsMandatory);
		minLength = aMinLength;
		maxLength = aMaxLength;
	}
	
	public boolean equals( PiuTypeRefAttributeName aName )
	{
		// Compares by attribute name only, so the length limits play no part; a null argument
		// throws.
		return super.equals(aName.getValue());
	}

	public static String[] verifyNames( AttributeList anAttributeList )
	{
		String[] lNames = {ProductNumber.getValue(), Revision.getValue()};
		return verifyNames( anAttributeList, lNames );
	}
	
	public void validate(String aValue, Locator aLocator) throws ValidateException 
	{
		if( aValue == null )
	    	{
	    		if( isMandatory == true )
	    		{
	    			// The error is reported against the PiuTypeRef element name, since these
	    			// attributes belong to that element.
	    			errorAttributeMissing(this.getClass(), "validate(String aValue, Locator aLocator)" , PiuTypeLoadListSubElementName.PiuTypeRef.getValue(), super.getValue(), aLocator);
	    		}
	    	}
	    	else
	    	{
	    		// Length is checked only when a value is present, using this constant's own
	    		// minLength and maxLength.
	    		AttributeValueValidator.validateLength( this.getClass(), "validate(String aValue, Locator aLocator)", PiuTypeLoadListSubElementName.PiuTypeRef.getValue(), 
	    															super.getValue(), aValue, aLocator, minLength, maxLength );
	    	}
	}

}
