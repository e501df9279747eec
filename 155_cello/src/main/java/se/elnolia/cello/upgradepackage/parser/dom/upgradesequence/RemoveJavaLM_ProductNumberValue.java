/*
 * Checks a RemoveJavaLM productNumber value by length through
 * AttributeValueValidator.validateLength, using the bounds 8 and 24. The element name, attribute
 * name, class and method string are passed along so that any error can name where it came from.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class RemoveJavaLM_ProductNumberValue extends
		AttributeValue {

	public static void validate(String aValue, Locator aLocator)
			throws ValidateException {
		// The value is passed as given, so a null value also reaches validateLength.
		AttributeValueValidator.validateLength(
				RemoveJavaLM_ProductNumberValue.class,
				"validate(String aValue, Locator aLocator)",
				RebootNodeUpgradeSubElementName.RemoveJavaLM.getValue(),
				RemoveJavaLM_AttributeName.ProductNumber.getValue(),
				aValue, aLocator, 8, 24);
	}

}
