/*
 * Defines the two attribute names allowed on the pre-upgrade case element, case and type, as
 * shared constants that supply the accepted names and validate values. validate chooses its check
 * by comparing this constant's name. Type values are checked against PreUpgradeCaseTypeValue's
 * list, and case values go through PreUpgradeCaseCaseValue's no-whitespace check.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class PreUpgradeCaseAttributeName extends AttributeProperty implements AttributeValidationInterface {

    /**
     * The constructor is private, so the two public constants are the only instances.
     */
    private PreUpgradeCaseAttributeName(String aName, boolean aIsMandatory) {
        super(aName, aIsMandatory);
    }

    /**
     * Compares this object with the other constant's name string through the superclass equals.
     * This overload takes the same type rather than Object.
     */
    public boolean equals(PreUpgradeCaseAttributeName aAttribute) {
        return super.equals(aAttribute.getValue());
    }

    public void validate(String aValue, Locator aLocator, boolean anIsTransform) throws ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate(String aValue, Locator aLocator, boolean anIsTransform)",
                            new StringBuffer().append("aValue: ").append(aValue).append("\n\taLocator: ").append(aLocator).append("\n\tanIsTransform: ").append(anIsTransform).toString());
        }

        // A null value is reported only for a mandatory attribute. Both constants below are
        // created mandatory, so a missing case or type always reaches errorAttributeMissing.
        if (aValue == null) {
            if (isMandatory)
                errorAttributeMissing(getClass(), "validate(String aValue, Locator aLocator, boolean anIsTransform)", OldUpgradePackageSubElementName.PreUpgradeCase.getValue(), super.getValue(), aLocator);
        } else {

            // valid starts true because the case branch reports failure through ValidateException
            // instead of returning a flag. That branch therefore never reaches the illegal-value
            // report below.
            boolean valid = true;

            if (this.getValue().equals(Type.getValue())) {

                // Example: for the Type constant with value "verify", the value is found in the
                // accepted list. A value outside the list returns false and triggers
                // errorIllegalAttributeValue.
                valid = PreUpgradeCaseTypeValue.validate(aValue);

            } else if (this.getValue().equals(Case.getValue())) {

                PreUpgradeCaseCaseValue.validate(aValue, aLocator);
            }

            if (!valid) {
                super.errorIllegalAttributeValue(getClass(), "validate(String aValue, Locator aLocator, boolean anIsTransform)", OldUpgradePackageSubElementName.PreUpgradeCase.getValue(), super.getValue(),
                                aValue, aLocator, anIsTransform);
            }
        }
    }

    public static String[] verifyNames(AttributeList anAttributeList) {
        // The allowed set passed on is exactly the names of the two constants, case and type.
        return verifyNames(anAttributeList, new String[] { Case.getValue(), Type.getValue() });
    }

    public static final PreUpgradeCaseAttributeName Case = new PreUpgradeCaseAttributeName("case", true);
    public static final PreUpgradeCaseAttributeName Type = new PreUpgradeCaseAttributeName("type", true);

}
