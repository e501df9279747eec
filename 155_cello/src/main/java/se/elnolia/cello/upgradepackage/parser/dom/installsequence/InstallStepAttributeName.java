/*
 * Declares the attribute names an install step accepts, here one mandatory label. It checks both
 * the set of names on an element and that a mandatory value is present.
 */
package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class InstallStepAttributeName extends AttributeProperty {

    /**
     * Created with the mandatory flag true, which validate reads as isMandatory.
     */
    public static final InstallStepAttributeName Label = new InstallStepAttributeName("label", true);

    private InstallStepAttributeName(String aName, boolean aMandatoryFlag) {
        super(aName, aMandatoryFlag);
    }

    /**
     * Passes the one allowed name to the inherited check. InstallStep treats a null or non-empty
     * result as unexpected attributes.
     */
    public static String[] verifyNames(AttributeList anAttributeList) {
        return verifyNames(anAttributeList, new String[]{Label.getValue()});
    }

    public void validate(String anInstallStepAttributeNameValue, Locator aLocator) throws ValidateException {
        // Only a null value is reported; any non-null value passes.
        if ((anInstallStepAttributeNameValue == null) && isMandatory) {
            // The Class passed for error reporting is this install step attribute class.
            errorAttributeMissing(
                    InstallStepAttributeName.class, 
                    "validate(String aValue, Locator aLocator)",
                    InstallSequenceSubElementName.InstallStep.getValue(), 
                    super.getValue(), 
                    aLocator);
        }
    }

}
