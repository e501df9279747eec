/*
 * Holds the accepted values of the RpuAddition modifyExisting attribute and reports any other
 * value as an error.
 */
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
        // "yes" is the only listed value, so data such as "no" fails here. The error names the
        // RpuAddition element, the attribute, the data and its location.
        if (!validate(aData, getValues())) {
            errorIllegalAttributeValue(
                RpuAdditionModifyExistingValue.class,
                "validate(String aValue, Locator aLocator)", ExplicitReplacementSubElementName.RpuAddition.getValue(),
                RpuAdditionAttributeName.ModifyExisting.getValue(), aData, aLocator, isCustomSyntax);
        }
    }

}
