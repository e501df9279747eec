package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

/**
 * Possible UpgradeSequence attributes.
 * Attribute Name: label
 *  Attribute Type: Mandatory
 * Attribute Name: information
 *  Attribute Type: Optional
 * Attribute Name: confirmWatchdogTimeOut
 *  Attribute Type: Mandatory
 *  Attribute Value Type: Int
 * Attribute Name: errorEscalation
 *  Attribute Type: Optional
 */
public class UpgradeSequenceAttributeName
             extends AttributeProperty {

    /**
     * Only label and confirmWatchdogTimeOut are mandatory, and only confirmWatchdogTimeOut is
     * typed Int. The rest default to String.
     */
    public  static final UpgradeSequenceAttributeName Label = new UpgradeSequenceAttributeName("label", true);
    public  static final UpgradeSequenceAttributeName Information = new UpgradeSequenceAttributeName("information");
    public  static final UpgradeSequenceAttributeName ConfirmWatchdogTimeOut = new UpgradeSequenceAttributeName("confirmWatchdogTimeOut", true, Type.Int);
    public  static final UpgradeSequenceAttributeName ErrorEscalation = new UpgradeSequenceAttributeName("errorEscalation");

    /**
     * Type.String is the default. Only the three-argument constructor replaces it.
     */
    private Type typeOfValue = Type.String;

    /**
     * This is a private constructor for the class.
     *
     * @param theValue A string containing the name of this attribute.
     * @param isMandatory Set true if absent attribute in package is an error.
     * @param theType Type, see Type enumeration. Default Type.String.
     */
    private UpgradeSequenceAttributeName(String   theValue,
                                         boolean  isMandatory,
                                         Type     theType) {
        super(theValue, isMandatory);
        typeOfValue = theType;
    }

    /**
     * This is a Private constructor for the class.
     * Type set to default Type.String.
     *
     * @param theValue A string containing the name of this attribute.
     * @param isMandatory Set true if absent attribute in package is an error.
     */
    private UpgradeSequenceAttributeName(String  theValue,
                                         boolean isMandatory) {
        super(theValue, isMandatory);
    }

    /**
     * This is a Private constructor for the class.
     * Attribute is optional.
     * Type set to default Type.String.
     *
     * @param theValue A string containing the name of this attribute.
     */
    private UpgradeSequenceAttributeName(String theValue) {
        super(theValue);
    }

    /**
     * Validate the given value against the specification.
     *
     * @param aValue Value to check.
     * @param aLocator Locator giving the current position in the file currently being read.
     *
     * @throws ValidateException Thrown if value is not valid.
     */
    public void validate(String aValue,
                         Locator aLocator)
                         throws ValidateException {
        // An absent optional attribute passes without further checks. An absent mandatory one is
        // reported as missing.
        if (aValue == null) {
            if (isMandatory) {
                // Alert caller
                super.errorAttributeMissing(UpgradeSequenceAttributeName.class, "validate(String aValue, Locator aLocator)",
                                            MainElementName.UpgradeSequence.getValue(), super.getValue(), aLocator);
            }
        } else {
            // The general type check runs before the attribute-specific value check below.
            if (!typeOfValue.isValid(aValue)) {
                // Alert caller
                super.errorUnexpectedAttributeFormat(getClass(), "validate(String aValue, Locator aLocator)",
                                                     MainElementName.UpgradeSequence.getValue(), super.getValue(), aValue, typeOfValue.getValue(),
                                                     aLocator);
            }

            // Customize the checks on the attribute
            if (getValue().equals(ConfirmWatchdogTimeOut.getValue())) {
                UpgradeSequenceConfirmWatchdogTimeOutValue.validate(aValue, aLocator);
            } else if (getValue().equals(Label.getValue())) {
                UpgradeSequenceLabelValue.validate(aValue, aLocator);
            }
        }
    }

    /**
     * Static function to check if the attribute list contains any unexpected attribute.
     *
     * @param theAttributes Attribute list to check.
     * @return A string array with any faulty attribute.
     */
    public static String[] verifyNames(AttributeList theAttributes) {
        // This is the complete list of allowed names. Any other attribute on the element is
        // returned as faulty. An empty result means all names are known.
        return verifyNames(theAttributes,
                           new String[] {Label.getValue(),
                                         Information.getValue(),
                                         ConfirmWatchdogTimeOut.getValue(),
                                         ErrorEscalation.getValue()});
    }
}
