package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * Value check for the case attribute of the upgrade case element.
 */
public class UpgradeCaseCaseValue extends AttributeValue {

    /**
     * Hands the value to the no-white-space check. Any failure is thrown as ValidateException, not
     * returned.
     */
    public static void validate(String aValue, Locator aLocator) throws ValidateException {
        AttributeValueValidator.validateNoWhiteSpaceCharacter(class$se$ericsson$cello$upgradepackage$parser$dom$upgradewindow$UpgradeCaseCaseValue == null ? (class$se$ericsson$cello$upgradepackage$parser$dom$upgradewindow$UpgradeCaseCaseValue = class$("se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.UpgradeCaseCaseValue")) : class$se$ericsson$cello$upgradepackage$parser$dom$upgradewindow$UpgradeCaseCaseValue,
                        "validate(String aValue, Locator aLocator)", OldUpgradePackageSubElementName.UpgradeCase.getValue(), UpgradeCaseAttributeName.Case.getValue(), aValue, aLocator);
    }

    // Resolves a class by name for the cached class reference below
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Stays null until the first call to validate fills it.
     */
    static Class class$se$ericsson$cello$upgradepackage$parser$dom$upgradewindow$UpgradeCaseCaseValue;
}
