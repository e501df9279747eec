package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

/**
 * LoadJavaLM_AttributeName represents the attributes of the LoadJavaLM element.
 */
public class LoadJavaLM_AttributeName extends AttributeProperty {

    /**
     * Instance of ProductNumber LoadJavaLM.ProductNumber attribute.
     * 
     */
    public static final LoadJavaLM_AttributeName ProductNumber = new LoadJavaLM_AttributeName("productNumber", true);

    /**
     * Instance of Revision LoadJavaLM.Revision attribute.
     * 
     */
    public static final LoadJavaLM_AttributeName Revision = new LoadJavaLM_AttributeName("revision", true);

    /**
     * Constructor of LoadJavaLM_AttributeName.
     * 
     */
    private LoadJavaLM_AttributeName(String aValue, boolean aMandatory) {
        super(aValue, aMandatory);
    }

    /**
     * This attribute is verified according the property in this class.
     * 
     * @param The
     *            value of the attribute
     * @param The
     *            locator pointing in the XML file
     */
    public void validate(String aValue, Locator aLocator) throws ValidateException {
        // A missing value is reported only for mandatory attributes. Both attributes of this class
        // are mandatory, so either one being absent is an error.
        if (aValue == null) {
            if (isMandatory) {
                errorAttributeMissing(LoadJavaLM_AttributeName.class, "validate(String aValue, Locator aLocator)",
                        SoftJvmUpgradeSubElementName.LoadJavaLM.getValue(), super.getValue(), aLocator);
            }
        } else {
            // Dispatch compares the name text, not the instance. A name that matches neither
            // constant is accepted with no value check.
            if (getValue().equals(ProductNumber.getValue())) {
                LoadJavaLM_ProductNumberValue.validate(aValue, aLocator);
            } else if (getValue().equals(Revision.getValue())) {
                LoadJavaLM_RevisionValue.validate(aValue, aLocator);
            }
        }
    }

    /**
     * The attribute names in the list are verified against the names in this class.
     * 
     * @param The
     *            list of attributes
     * @return String[] array of the unexpected attribute names
     */
    public static String[] verifyNames(AttributeList anAttributeList) {
        // This list must name every constant above; a constant left out here would be reported as
        // unexpected on every element.
        return verifyNames(anAttributeList, new String[] { ProductNumber.getValue(), Revision.getValue() });
    }
}
