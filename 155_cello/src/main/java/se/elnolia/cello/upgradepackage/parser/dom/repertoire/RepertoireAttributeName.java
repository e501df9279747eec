package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This class consists of a set of attribute names which relates to the Repertoire element (an XML element).
 * This class also contains a method to validate the attribute values related to the Repertoire element. 
 *
 */
public class RepertoireAttributeName extends AttributeProperty {

	/**
	 * The attribute name "name".
	 */
	public final static RepertoireAttributeName Name = new RepertoireAttributeName("name", true );	

	/**
	 * The attribute name "information".
	 */
	public final static RepertoireAttributeName Information = new RepertoireAttributeName("information");	

	/**
	 * Construct an instance of a property element representing an attribute of an XML element.
	 * 
	 * @param aName The attribute name to use for the attribute.
	 * @param aIsMandatory Flag that indicates if the attribute is mandatory or not. 
	 */
	private RepertoireAttributeName( String aName, boolean aIsMandatory )
	{
		// Name uses this constructor with aIsMandatory true.
		super(aName, aIsMandatory);
	}

	/**
	 * Construct an instance of a property element representing an attribute of an XML element.
	 * 
	 * @param aName The attribute name to use for the attribute.
	 */
	private RepertoireAttributeName( String aName )
	{
		super(aName);
	}

	/**
	 * Compare if two Attribute names are equal.
	 * 
	 * @param aName The name to compare with.
	 * 
	 * @return true if both objects has the same name value, otherwise false.
	 */
	public boolean equals( RepertoireAttributeName aName )
	{
		return super.equals(aName.getValue());
	}

	/**
	 * Validate the attributes used by this class.
	 *  
	 * @param anAttributeList Attributes to verify.
	 * 
	 * @return An array with the names of unexpected attributes found.
	 */
	public static String[] verifyNames( AttributeList anAttributeList )
	{
		// The only attribute names accepted on a Repertoire element.
		String[] lNames = {Name.getValue(), Information.getValue()};
		return verifyNames( anAttributeList, lNames );
	}
	
	/**
	 * Validate an attribute's value related to the Repertoire element.
	 * 
	 * @param aValue The value of the attribute to validate.
	 * @param aLocator A locator is used to mark the location in the XML file of the current subelement being processed by the parser. This line number is used in an error message. 
	 * @throws ValidateException
	 */
	public void validate(String aValue, Locator aLocator) throws ValidateException 
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "validate( String aValue, Locator aLocator )",		// method signature
									"aValue: " + aValue 														// method parameters and values
							);																									 
		}
		// A missing value is an error only when the attribute is mandatory.
		if( aValue == null )
		{
    		if( isMandatory == true )
    		{
    			errorAttributeMissing(this.getClass(), "validate(String aValue, Locator aLocator)", MainElementName.Repertoire.getValue(), super.getValue(), aLocator );
    		}
    	}
		else
		{
			//
    		// Name: Invalid chars = <white space>
    		//
    		if( this.getValue().equals(RepertoireAttributeName.Name.getValue()) == true )
    	    {
    			// Only the name attribute is checked for white space; information accepts any
    			// text.
    			AttributeValueValidator.validateNoWhiteSpaceCharacter( this.getClass(), "validate(String aValue, Locator aLocator)", 
    															MainElementName.Repertoire.getValue(), super.getValue(), aValue, aLocator );
	    	}
		}		
	}

}
