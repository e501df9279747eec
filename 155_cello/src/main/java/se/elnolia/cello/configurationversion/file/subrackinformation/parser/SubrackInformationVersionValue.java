package se.elnolia.cello.configurationversion.file.subrackinformation.parser;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.AttributeValue;
import se.elnolia.cello.su.xmlparser.base.ValidateException;

/**
 * This class includes method regarding the values of attribute Version in element SubrackInformation
 * 
 */
public class SubrackInformationVersionValue extends AttributeValue {
	// If more versions are added, HighestKnownVersion needs to be changed
	public static final String HighestKnownVersion = "1";

	/**
	 * This must list every value up to HighestKnownVersion. A new array is returned on each call,
	 * so callers cannot change the allowed set.
	 */
	public static String[] getValues() {
		return new String[] { "1" };
	}

	public static void validate(String aValue, Locator aLocator) throws ValidateException {
		// Any value outside getValues is reported with the full list of allowed values.
		if (!validate(aValue, getValues())) {
			errorIllegalAttributeValue(SubrackInformationVersionValue.class,
			        "validate(String aValue, Locator aLocator)",
			        BackupRestoreDataHandler.instance().getCurrentFileName(),
			        SubrackInformationRootElementName.SubrackInformation.getValue(),
			        SubrackInformationAttributeName.Version.getValue(), aValue, getValues(), aLocator);
		}
	}
}
