/*
 * Checks an attribute value against the accepted values, only "yes", and on a mismatch reports an
 * illegal value for the HW_sensitive attribute of the UpgradePackage root element, with the
 * locator giving its position.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.RootElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;

public class HwSensitiveValue extends AttributeValue {

    public static final String Yes = "yes";

    public static String[] getValues() {
        // Builds a fresh one-element array on each call.
        return (new String[] { Yes });
    }
    
    public static void validate(String aValue, Locator aLocator) throws ValidateException {
        // The Class handed to the error report is this class,
        // HwSensitiveValue.
        boolean isOK = validate(aValue, getValues());
        // A false result from the inherited check is the only case that reports an error.
        if (!isOK)
            errorIllegalAttributeValue(HwSensitiveValue.class, "validate(String aValue, Locator aLocator)", RootElementName.UpgradePackage.getValue(),
            			UpgradePackageAttributeName.HW_sensitive.getValue(), aValue,
            			aLocator);
    }
}
