/*
 * Checks the length of a revision value on NewSubrackProdType. It passes the value, the element
 * and attribute names and the locator to the shared length validator, with the limits 1 and 7.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class NewSubrackProdTypeRevisionValue extends AttributeValue {

  public static void validate(String aValue, Locator aLocator) throws ValidateException {
    // The names are passed only for the error report, and only a non-null value reaches here from
    // the attribute-name validate.
    AttributeValueValidator
        .validateLength(NewSubrackProdTypeRevisionValue.class,
            "validate(String aValue, Locator aLocator)",
            SubrackProdTypeReplacementSubElementName.NewSubrackProdType.getValue(),
            NewSubrackProdTypeAttributeName.Revision.getValue(), aValue, aLocator, 1, 7);
  } // end validate

}
