/*
 * Applies the one value rule for piuStartupDelay: the text must stand for zero or a greater
 * number. The check is done by the shared AttributeValueValidator, which is given this class and
 * the element and attribute names for its reports.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * Validation of the piuStartupDelay attribute value of the RebootPiuUpgrade
 * element; the value must be zero or greater.
 */
public class RebootPiuUpgradePiuStartupDelayValue extends AttributeValue
{

    /**
     * RebootPiuUpgradeAttributeName.validate calls this for a non-null value after the type check.
     * Any report comes from the validator itself, because this method returns nothing.
     */
    public static void validate(String aValue, Locator aLocatorData)
            throws ValidateException
    {
        AttributeValueValidator.validateEqualsToOrGreaterThanZero( RebootPiuUpgradePiuStartupDelayValue.class,
                                                                   "validate(String aValue, Locator aLocator)",
                                                                   StepSubElementName.RebootPiuUpgrade.getValue(),
                                                                   RebootPiuUpgradeAttributeName.PiuStartupDelay.getValue(),
                                                                   aValue,
                                                                   aLocatorData );
    }
}
