package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * The RebootNodeUpgradeJavaHeapSizeValue class is an enumeration representing the JavaHeapSize value.
 *  Inherits from AttributeValue.  The value is int.
 * @see AttributeValue
 */
public class RebootNodeUpgradeJavaHeapSizeValue
extends AttributeValue
{   //Member Method(s)
    /**
     * Validate that the value is equal to or greater than zero.
     */
    public static void validate(
        String aValue,
        Locator aLocator)
        throws ValidateException
    {
        // Zero passes, so "0" is accepted and "-1" is not. The element and attribute names are
        // passed so that the error names javaHeapSize on RebootNodeUpgrade.
        AttributeValueValidator.validateEqualsToOrGreaterThanZero(
            RebootNodeUpgradeJavaHeapSizeValue.class,
            "validate(String aValue, Locator aLocator)",
            StepSubElementName.RebootNodeUpgrade.getValue( ),
            RebootNodeUpgradeAttributeName.JavaHeapSize.getValue( ),
            aValue,
            aLocator);
    }
}
