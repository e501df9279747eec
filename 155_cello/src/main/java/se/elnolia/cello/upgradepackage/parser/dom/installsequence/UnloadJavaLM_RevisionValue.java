package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * UnloadJavaLM_RevisionValue is a property class for the Revision of Java Loadmodule.
 * 
 * This class, contains all the methods needed to validate the Revision of Java Loadmodule information.
 */
public class UnloadJavaLM_RevisionValue extends AttributeValue {

	/**
	 * Validate that the Revision value has a valid length.
	 * 
	 * @param aValue
	 *            the String containing the attribute's value.
	 * @param aLocatorData
	 *            the Locator object giving the locator data.
	 * 
	 * @see ValidateException
	 * 
	 * @throws ValidateException
	 */

	public static void validate(String aValue, Locator aLocatorData)
			throws ValidateException {
		// 1 and 7 are passed as the length bounds for a revision. For example, a 3-character value
		// lies within them and an 8-character one does not.
		AttributeValueValidator.validateLength(
			UnloadJavaLM_RevisionValue.class,
			"validate(String aValue, Locator aLocator)", 
			SoftJvmUpgradeSubElementName.UnloadJavaLM.getValue(), 
			UnloadJavaLM_AttributeName.Revision.getValue(),
			aValue, aLocatorData, 1, 7
		);
	}

}
