/*
 * Defines the case and type attribute names of the upgrade case element as two mandatory
 * constants. The constants supply the accepted names for verifyNames and check values in validate.
 * validate picks the check by comparing this constant's name: type values go to
 * UpgradeCaseTypeValue.validate, and case values go to UpgradeCaseCaseValue's no-whitespace check.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class UpgradeCaseAttributeName extends AttributeProperty implements AttributeValidationInterface {

    private UpgradeCaseAttributeName(String aName, boolean aIsMandatory) {
        super(aName, aIsMandatory);
    }

    private UpgradeCaseAttributeName(String aName) {
        super(aName);
    }

    /**
     * Compares with the other constant's name string through the superclass equals, not through
     * Object.equals.
     */
    public boolean equals(UpgradeCaseAttributeName aAttribute) {
        return super.equals(aAttribute.getValue());
    }

    public void validate(String aValue, Locator aLocator, boolean anIsTransform) throws ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate(String aValue, Locator aLocator, boolean anIsTransform)",
                            new StringBuffer().append("aValue: ").append(aValue).append("\n\taLocator: ").append(aLocator).append("\n\tanIsTransform: ").append(anIsTransform).toString());
        }

        // Both constants are created mandatory, so a null case or type always leads to
        // errorAttributeMissing.
        if (aValue == null) {
            if (isMandatory)
                errorAttributeMissing(UpgradeCaseAttributeName.class, "validate(String aValue, Locator aLocator, boolean anIsTransform)", OldUpgradePackageSubElementName.UpgradeCase.getValue(), super.getValue(), aLocator);
        } else {

            // valid starts true because the case check has no return value and can only fail
            // through ValidateException. Only the type branch can make valid false.
            boolean valid = true;

            if (this.getValue().equals(Type.getValue())) {

                // A false result here leads to errorIllegalAttributeValue below, with the element
                // name, attribute name and offending value.
                valid = UpgradeCaseTypeValue.validate(aValue);

            } else if (this.getValue().equals(Case.getValue())) {

                UpgradeCaseCaseValue.validate(aValue, aLocator);
            }

            if (!valid) {
                super.errorIllegalAttributeValue(getClass(), "validate ( String aValue, Locator aLocator, boolean anIsTransform)", OldUpgradePackageSubElementName.UpgradeCase.getValue(),
                                super.getValue(), aValue, aLocator, anIsTransform);
            }
        }
    }

    public static String[] verifyNames(AttributeList anAttributeList) {
        // The allowed names given to verifyNames are exactly case and type.
        return verifyNames(anAttributeList, new String[] { Case.getValue(), Type.getValue() });
    }

    public static final UpgradeCaseAttributeName Case = new UpgradeCaseAttributeName("case", true);
    public static final UpgradeCaseAttributeName Type = new UpgradeCaseAttributeName("type", true);

}
