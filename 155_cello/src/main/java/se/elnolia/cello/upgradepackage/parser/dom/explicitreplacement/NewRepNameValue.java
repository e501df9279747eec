/*
 * Checks the form of a NewRep name value through the shared validator's no-whitespace check,
 * passing the element and attribute names so a failure report can say which value was bad.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class NewRepNameValue
           extends AttributeValue
{

    // Public Functions
    public static void validate(String aValue,
                                Locator aLocator)
           throws ValidateException
    {
        // NewRepAttributeName.validate calls this only after it has found the value non-null.
        AttributeValueValidator.validateNoWhiteSpaceCharacter(NewRepNameValue.class,
                                      "validate(String aValue, Locator aLocator)",
                                      RepertoireReplacementSubElementName.NewRep.getValue(),
                                      NewRepAttributeName.Name.getValue(),
                                      aValue,
                                      aLocator);
    }

}
