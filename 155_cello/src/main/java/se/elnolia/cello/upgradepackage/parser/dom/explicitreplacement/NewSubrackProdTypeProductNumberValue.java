/*
 * Checks the length of a productNumber value on NewSubrackProdType. It passes the value, the
 * element and attribute names and the locator to the shared length validator, with the limits 8
 * and 24.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class NewSubrackProdTypeProductNumberValue extends AttributeValue {

  public static void validate(String aValue, Locator aLocator) throws ValidateException {
    // NewSubrackProdTypeAttributeName.validate reaches this only with a non-null value; null is
    // reported as missing before that point.
    AttributeValueValidator
        .validateLength(
            NewSubrackProdTypeProductNumberValue.class,
            "validate(String aValue, Locator aLocator)",
            SubrackProdTypeReplacementSubElementName.NewSubrackProdType.getValue(),
            NewSubrackProdTypeAttributeName.ProductNumber.getValue(), aValue, aLocator, 8, 24);
  } // end validate

}
