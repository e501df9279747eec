/*
 * Checks the case attribute of a pre-upgrade case element by handing it to the shared
 * no-whitespace validator, along with the element and attribute names so that a failure can name
 * them.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class PreUpgradeCaseCaseValue extends AttributeValue {

    /**
     * Returns nothing, so a rejected value can only show up as the declared ValidateException.
     */
    public static void validate(String aValue, Locator aLocator) throws ValidateException {
        AttributeValueValidator.validateNoWhiteSpaceCharacter(PreUpgradeCaseCaseValue.class,
                        "validate(String aValue, Locator aLocator)", OldUpgradePackageSubElementName.PreUpgradeCase.getValue(), PreUpgradeCaseAttributeName.Case.getValue(), aValue, aLocator);
    }

}
