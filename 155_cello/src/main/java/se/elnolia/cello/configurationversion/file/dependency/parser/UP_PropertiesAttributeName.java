/*
 * Describes the single type attribute of UP_Properties: its name, that it is required, and its
 * default. validate runs the base attribute check and then the allowed-value check. verifyNames
 * compares an element's attributes against this one name.
 */
package se.elnolia.cello.configurationversion.file.dependency.parser;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;
import se.elnolia.cello.su.xmlparser.base.ValidateException;

/**
 *	Parser class inheriting from the su package class BackupRestoreXmlProperty.
 *	It describes the attributes of the UP_Properties element.
 */
public class UP_PropertiesAttributeName
        extends BackupRestoreXmlProperty {
	public static final UP_PropertiesAttributeName type = new UP_PropertiesAttributeName( "type",
	        true, // required
	        "2" ); // defaultValue

	/**
	 * Private, so the static type field holds the only instance.
	 */
	private UP_PropertiesAttributeName( String aName,
	                                 boolean isRequired,
	                                 String aDefaultValue ) {
		super( aName,
		       isRequired,
		       aDefaultValue );
	}

	public void validate( String aValue,
	                      Locator aLocator ) throws ValidateException {
		super.validate( BackupRestoreDataHandler.instance( ).getCurrentFileName( ),
		                ExecutingUP_SubElementName.UP_Properties.getValue( ),
		                aValue,
		                aLocator );
		UP_PropertiesAttributeTypeValue.validate( aValue,
		        aLocator );
	}

	/**
	 * Any attribute other than type falls outside the allowed list passed to the base verifyNames.
	 */
	public static String[] verifyNames( AttributeList anAttributeList ) {
		return verifyNames( anAttributeList,
		                    new String[] { type.getValue( ) } );
	}
}
