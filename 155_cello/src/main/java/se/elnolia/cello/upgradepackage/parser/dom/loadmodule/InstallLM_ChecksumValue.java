package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * Validates the checksum attribute as a 32-character value made of hexadecimal groups.
 */
public class InstallLM_ChecksumValue extends AttributeValue
{
    public InstallLM_ChecksumValue( )
    {
    }
    
    /**
     * Returns the string "null", which InstallLM.getChecksum hands back when no checksum was
     * given.
     */
    public static String getDefaultValue( )
    {
	return "null";
    }
    
    /**
     * Used to validate the value of the 'checksum' attribute in the 
     * <class>InstallLM</class> element.
     * @param aValue The value of the 'checksum' attribute to be validated.
     * @exception ValidateException thrown when the value is not valid.
     */
    public static void validate( String aValue, Locator aLocator )
    throws ValidateException
    {
	        
	
    	// The minimum and maximum are both 32, so exactly 32 characters are expected.
    	AttributeValueValidator.validateLength
	(  InstallLM_ChecksumValue.class, "validate(String aValue, Locator aLocator)"
	, LoadModuleSubElementName.InstallLM.getValue()
	, InstallLM_AttributeName.Checksum.getValue()
	, aValue, aLocator, 32, 32
	);
       
	int hexValue = 0;
	int checksumLength = 8;
	int checksumElementLength = 4;
	int k = 0;

	try
        {
	    // Eight groups at offsets 0, 4, …, 28 are each parsed as base 16. Only a
	    // NumberFormatException is turned into an attribute error.
	    for( int i=0; i<checksumLength; i++) 
	    {
	        String hex = aValue.substring( k, k+checksumElementLength );
		hexValue = Integer.parseInt( hex, 16 );
		k = k + checksumElementLength;
	    }
	} 
	catch( NumberFormatException e )
	{
	    errorIllegalAttributeValue
	    ( InstallLM_ChecksumValue.class
	      , "validate(String aValue, Locator aLocator)"
	      , LoadModuleSubElementName.InstallLM.getValue()
	      , InstallLM_AttributeName.Checksum.getValue()
	      , aValue
	      , "The value must be a hexadecimal number."
	      , aLocator
	    );
	}
    }

}// InstallLM_ChecksumValue
