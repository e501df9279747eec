package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * UnloadJavaLM_ProductNumberValue is a property class for the ProductNumber of Java Loadmodule.
 * 
 * This class, contains all the methods needed to validate the ProductNumber of Java Loadmodule information.
 */
public class UnloadJavaLM_ProductNumberValue extends AttributeValue {

	/**
	 * Validate that the ProductNumber value has a valid length.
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
		// 8 and 24 are passed as the length bounds for a product number. For example, a
		// 10-character value lies within them and a 5-character one does not.
		AttributeValueValidator.validateLength(
			UnloadJavaLM_ProductNumberValue.class,
			"validate(String aValue, Locator aLocator)", 
			SoftJvmUpgradeSubElementName.UnloadJavaLM.getValue(), 
			UnloadJavaLM_AttributeName.ProductNumber.getValue(),
			aValue, aLocatorData, 8, 24
		);
	}

}
