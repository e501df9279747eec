package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * Class for validation of SoftPiuUpgrade softStartupDelay Attribute Value.
 * 
 */

public class SoftPiuUpgradeSoftStartupDelayValue extends AttributeValue
{

	/*************************************************************************************************************
	 * Do validation of the value for the attribute softStartupDelay.
	 * The value must be equal to, or greater than, zero.
	 * 
	 */

	public static void validate( String aValue, Locator aLocator )
	throws ValidateException
	{

		// Called from SoftPiuUpgradeAttributeName.validate after the Type.Int format check. The
		// shared validator receives the element and attribute names so its error report names
		// softStartupDelay on SoftPiuUpgrade.
		AttributeValueValidator.validateEqualsToOrGreaterThanZero(
				SoftPiuUpgradeSoftStartupDelayValue.class,
				"validate(String aValue, Locator aLocator)",
				StepSubElementName.SoftPiuUpgrade.getValue(),
				SoftPiuUpgradeAttributeName.SoftStartupDelay.getValue(),
				aValue,
				aLocator);

	} // validate

} // Class SoftPiuUpgradeSoftStartupDelayValue
