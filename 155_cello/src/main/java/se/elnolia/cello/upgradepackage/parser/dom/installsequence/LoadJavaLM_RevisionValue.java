package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * LoadJavaLM_RevisionValue specifies the different values for LoadJavaLM.Revision attribute.
 */
public class LoadJavaLM_RevisionValue extends AttributeValue {

    /**
     * validate a LoadJavaLM_RevisionValue value.
     * 
     * @param The
     *            value of the attribute
     * @param The
     *            locator pointing in the XML file
     */
    public static void validate(String aValue, Locator aLocator) throws ValidateException {
        // The revision length bounds passed to validateLength are 1 and 7. A value longer than
        // seven characters is rejected.
        int minLength = 1;
        int maxLength = 7;
        AttributeValueValidator.validateLength(LoadJavaLM_RevisionValue.class, "validate(String aValue, Locator aLocator)",
                SoftJvmUpgradeSubElementName.LoadJavaLM.getValue(), LoadJavaLM_AttributeName.Revision.getValue(), aValue, aLocator, minLength, maxLength);
    }
}
