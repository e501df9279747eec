/*
 * Checks a present productNumber value of the OldPiuType element by passing it to
 * AttributeValueValidator.validateLength with the bounds 8 and 24, together with the element and
 * attribute names and the locator.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class OldPiuTypeProductNumberValue extends AttributeValue {

    public static void validate( String aValue, Locator aLocator )
            throws ValidateException {
        // These are the same bounds that OldLM_ProductNumberValue passes for the OldLM product
        // number.
        AttributeValueValidator.validateLength(
                OldPiuTypeProductNumberValue.class,
                "validate(String aValue, Locator aLocator)",
                PiuTypeReplacementSubElementName.OldPiuType.getValue( ),
                OldPiuTypeAttributeName.ProductNumber.getValue( ), aValue,
                aLocator, 8, 24 );

    }
}
