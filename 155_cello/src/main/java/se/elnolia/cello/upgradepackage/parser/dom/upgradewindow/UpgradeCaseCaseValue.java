/*
 * Checks the case attribute of an upgrade case element by passing it to the shared no-whitespace
 * validator, together with the element and attribute names used in any error.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class UpgradeCaseCaseValue extends AttributeValue {

    /**
     * Returns nothing, so a rejected value can only surface as the declared ValidateException.
     */
    public static void validate(String aValue, Locator aLocator) throws ValidateException {
        AttributeValueValidator.validateNoWhiteSpaceCharacter(UpgradeCaseCaseValue.class,
                        "validate(String aValue, Locator aLocator)", OldUpgradePackageSubElementName.UpgradeCase.getValue(), UpgradeCaseAttributeName.Case.getValue(), aValue, aLocator);
    }

}
