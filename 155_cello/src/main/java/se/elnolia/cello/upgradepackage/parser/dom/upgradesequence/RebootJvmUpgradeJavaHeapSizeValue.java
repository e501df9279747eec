/*
 * Checks a javaHeapSize value by handing it to the shared AttributeValueValidator rule named for
 * values equal to or greater than zero.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class RebootJvmUpgradeJavaHeapSizeValue extends AttributeValue
{
	/**
	 * validate
	 * @param aValue
	 * @param aLocator
	 * @throws ValidateException
	 */
	public static void validate(String aValue, Locator aLocator) throws ValidateException
	{
		// The class, method label, RebootJvmUpgrade step name and javaHeapSize attribute name are
		// passed along with the value and locator; nothing is returned, so a problem can surface
		// only as a ValidateException.
		AttributeValueValidator.validateEqualsToOrGreaterThanZero(
			RebootJvmUpgradeJavaHeapSizeValue.class,
			"validate(String aValue, Locator aLocator)",
			StepSubElementName.RebootJvmUpgrade.getValue(),
			RebootJvmUpgradeAttributeName.JavaHeapSize.getValue(),
			aValue,
			aLocator);
	}
}
