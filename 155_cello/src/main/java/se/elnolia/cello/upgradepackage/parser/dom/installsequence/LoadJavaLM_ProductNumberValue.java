package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * LoadJavaLM_ProductNumberValue specifies the different values for LoadJavaLM.ProductNumber
 * attribute.
 */
public class LoadJavaLM_ProductNumberValue extends AttributeValue {

    /**
     * validate a LoadJavaLM_ProductNumberValue value.
     * 
     * @param The
     *            value of the attribute
     * @param The
     *            locator pointing in the XML file
     */
    public static void validate(String aValue, Locator aLocator) throws ValidateException {
        // The product number length bounds passed to validateLength are 8 and 24; the attribute is
        // checked against the LoadJavaLM element name.
        int minLength = 8;
        int maxLength = 24;
        AttributeValueValidator.validateLength(LoadJavaLM_ProductNumberValue.class, "validate(String aValue, Locator aLocator)",
                SoftJvmUpgradeSubElementName.LoadJavaLM.getValue(), LoadJavaLM_AttributeName.ProductNumber.getValue(), aValue, aLocator, minLength, maxLength);
    }
}
