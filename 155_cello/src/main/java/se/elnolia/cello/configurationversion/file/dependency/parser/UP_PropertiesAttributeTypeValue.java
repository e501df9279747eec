/*
 * Checks the UP_Properties type attribute against the descriptions supplied by ActivatedTypeOfUP.
 * Other values are reported through illegalAttributeValue with the file, element, attribute, value
 * and allowed list.
 */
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
	 * The allowed list is whatever ActivatedTypeOfUP.getExistingDescriptions returns at call time,
	 * so adding a description there widens what validate accepts.
	 */
	public static String[] getValues( ) {
		return ActivatedTypeOfUP.getExistingDescriptions();
	}

	/**
	 * Reports a type value outside getValues().
	 */
	public static void validate( String aValue,
	                             Locator aLocator ) throws ValidateException {
		if( !validate( aValue,
		               getValues( ) ) )
			illegalAttributeValue( UP_PropertiesAttributeTypeValue.class,
			                       "validate(String aValue, Locator aLocator)",
			                       BackupRestoreDataHandler.instance( ).getCurrentFileName( ),
			                       ExecutingUP_SubElementName.UP_Properties.getValue( ),
			                       UP_PropertiesAttributeName.type.getValue( ),
			                       aValue,
			                       getValues( ),
			                       aLocator );
	}

}
