package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class RpuAdditionModifyExistingValue extends AttributeValue {

    public static final String Yes = "yes";

    public static String[] getValues() {
        return new String[] { Yes };
    }

    public static void validate(String aData, Locator aLocator, boolean isCustomSyntax) throws ValidateException {
        // "yes" is the only accepted value; any other value is reported as illegal.
        if (!validate(aData, getValues())) {
            // The class object is looked up on the first failure only and cached in the field for
            // later calls.
            errorIllegalAttributeValue(
                (modifyExistingValueClass == null ? (modifyExistingValueClass =
                        loadClass("se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.RpuAdditionModifyExistingValue")) : modifyExistingValueClass),
                "validate(String aValue, Locator aLocator)", ExplicitReplacementSubElementName.RpuAddition.getValue(),
                RpuAdditionAttributeName.ModifyExisting.getValue(), aData, aLocator, isCustomSyntax);
        }
    }

    /** For generating a NoClassDefFoundError instead of a ClassNotFoundException. */
    static Class loadClass(String aClass) {
        try {
            return Class.forName(aClass);
        } catch (ClassNotFoundException e) {
            // The checked exception becomes an Error, so callers need no catch clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class modifyExistingValueClass = null;
}
