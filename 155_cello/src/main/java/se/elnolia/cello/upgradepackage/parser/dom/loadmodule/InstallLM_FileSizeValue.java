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
    static Class class$se$ericsson$cello$upgradepackage$parser$dom$loadmodule$InstallLM_FileSizeValue;
    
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
	// The Class is looked up once by name and kept in the static field for later calls. It is
	// passed to the validator to identify where the error came from.
	Class callerClass = 
	class$se$ericsson$cello$upgradepackage$parser$dom$loadmodule$InstallLM_FileSizeValue;
		
	if( callerClass == null )
	{
	    callerClass = class$( "se.elnolia.cello.upgradepackage.parser.dom.loadmodule.InstallLM_FileSizeValue" );
	    class$se$ericsson$cello$upgradepackage$parser$dom$loadmodule$InstallLM_FileSizeValue = callerClass;
	}
	
	 // Rejects negative sizes; 0 is allowed. For example, "0" and "1024" pass and "-1" fails.
	 AttributeValueValidator.validateEqualsToOrGreaterThanZero
	 (  callerClass, "validate(String aValue, Locator aLocator)"
	   , LoadModuleSubElementName.InstallLM.getValue()
	   , InstallLM_AttributeName.FileSize.getValue()
	   , aValue, aLocator
	 );
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so validate declares only
     * ValidateException.
     */
    static Class class$( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}// InstallLM_FileSizeValue
