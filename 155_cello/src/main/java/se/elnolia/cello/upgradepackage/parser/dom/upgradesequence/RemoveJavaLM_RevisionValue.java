/*
 * Checks a RemoveJavaLM revision value by length through AttributeValueValidator.validateLength,
 * using the bounds 1 and 7. The element and attribute names, the class and the method string are
 * passed for error reporting.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class RemoveJavaLM_RevisionValue extends AttributeValue {

	public static void validate(String aValue, Locator aLocator)
			throws ValidateException {
		AttributeValueValidator.validateLength(RemoveJavaLM_RevisionValue.class,
				"validate(String aValue, Locator aLocator)",
				RebootNodeUpgradeSubElementName.RemoveJavaLM.getValue(),
				RemoveJavaLM_AttributeName.Revision.getValue(),
				aValue, aLocator, 1, 7);
	}

}
