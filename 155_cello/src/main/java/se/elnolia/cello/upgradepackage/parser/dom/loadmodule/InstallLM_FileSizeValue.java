package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * Rules for the filesize attribute. It must be zero or greater, and 0 is used when the attribute
 * is absent.
 */
public class InstallLM_FileSizeValue extends AttributeValue
{  
    public InstallLM_FileSizeValue( )
    {
    }
    
    /**
     * Returns the default value which is zero (0).
     * @return <tt>int</tt> which is the default value
     */
    public static int getDefaultValue( )
    {
        return 0;
    }
    
    /**
     * Used to validate the value of the 'filesize' attribute in the 
     * <class>InstallLM</class> element.
     * @param aValue The value of the 'filesize' attribute to be validated.
     * @exception ValidateException thrown when the value is not valid.
     */
    public static void validate( String aValue, Locator aLocator )
    throws ValidateException
    {
	 // The class is passed to the validator to identify where the error came from.
	 // Rejects negative sizes; 0 is allowed. For example, "0" and "1024" pass and "-1" fails.
	 AttributeValueValidator.validateEqualsToOrGreaterThanZero
	 (  InstallLM_FileSizeValue.class, "validate(String aValue, Locator aLocator)"
	   , LoadModuleSubElementName.InstallLM.getValue()
	   , InstallLM_AttributeName.FileSize.getValue()
	   , aValue, aLocator
	 );
    }

}// InstallLM_FileSizeValue
