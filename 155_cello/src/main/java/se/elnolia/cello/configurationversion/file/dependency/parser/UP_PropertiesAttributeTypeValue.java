package se.elnolia.cello.configurationversion.file.dependency.parser;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.AttributeValue;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;

/**
 *	Parser class that contains information about the allowed values
 *	of the UP_Properties type attribute.
 */
public class UP_PropertiesAttributeTypeValue
        extends AttributeValue {

	public UP_PropertiesAttributeTypeValue( ) {
	}

	/**
	 * The allowed values come from ActivatedTypeOfUP.getExistingDescriptions(). Changing that set
	 * changes which type values pass validation.
	 */
	public static String[] getValues( ) {
		return ActivatedTypeOfUP.getExistingDescriptions();
	}

	/**
	 * Reports a type value outside getValues(). The reporting class object is looked up on first
	 * failure and then cached.
	 */
	public static void validate( String aValue,
	                             Locator aLocator ) throws ValidateException {
		if( !validate( aValue,
		               getValues( ) ) )
			illegalAttributeValue( UP_PropertiesAttributeTypeValueClass==null?(UP_PropertiesAttributeTypeValueClass=classForName("se.elnolia.cello.configurationversion.file.dependency.parser.UP_PropertiesAttributeTypeValue")):UP_PropertiesAttributeTypeValueClass,
			                       "validate(String aValue, Locator aLocator)",
			                       BackupRestoreDataHandler.instance( ).getCurrentFileName( ),
			                       ExecutingUP_SubElementName.UP_Properties.getValue( ),
			                       UP_PropertiesAttributeName.type.getValue( ),
			                       aValue,
			                       getValues( ),
			                       aLocator );
	}

	/** Lazily looked up class object used when reporting illegal values */
	static java.lang.Class UP_PropertiesAttributeTypeValueClass;

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so validate declares
	 * only ValidateException.
	 */
	static java.lang.Class classForName(java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
