package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * Value check for the case attribute of the pre-upgrade case element.
 */
public class PreUpgradeCaseCaseValue extends AttributeValue {

    /**
     * Applies the no-white-space check. A failure arrives as ValidateException; nothing is
     * returned.
     */
    public static void validate(String aValue, Locator aLocator) throws ValidateException {
        AttributeValueValidator.validateNoWhiteSpaceCharacter(class$se$ericsson$cello$upgradepackage$parser$dom$upgradewindow$PreUpgradeCaseCaseValue == null ? (class$se$ericsson$cello$upgradepackage$parser$dom$upgradewindow$PreUpgradeCaseCaseValue = class$("se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.PreUpgradeCaseCaseValue")) : class$se$ericsson$cello$upgradepackage$parser$dom$upgradewindow$PreUpgradeCaseCaseValue,
                        "validate(String aValue, Locator aLocator)", OldUpgradePackageSubElementName.PreUpgradeCase.getValue(), PreUpgradeCaseAttributeName.Case.getValue(), aValue, aLocator);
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
     * Filled on the first call to validate and reused after that.
     */
    static Class class$se$ericsson$cello$upgradepackage$parser$dom$upgradewindow$PreUpgradeCaseCaseValue;
}
