package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;
import se.elnolia.cello.upgradepackage.util.enumer.Type;

/**
 * PreUpgradeSuAttributeName represents the attributes of the PreUpgradeSu
 * element.
 *
 */
public class PreUpgradeSuAttributeName extends AttributeProperty implements AttributeValidationInterface {

    /**
     * Instance of UpgradeLogicName PreUpgradeSu.UpgradeLogicName attribute.
     * 
     */
    public static final PreUpgradeSuAttributeName UpgradeLogicName = new PreUpgradeSuAttributeName("upgradeLogicName",
            true);

    /**
     * Instance of ForcedPreUpgrade PreUpgradeSu.ForcedPreUpgrade attribute.
     * 
     */
    public static final PreUpgradeSuAttributeName ForcedPreUpgrade = new PreUpgradeSuAttributeName("forcedPreUpgrade",
            false);

    /**
     * Instance of Phase PreUpgradeSu.Phase attribute.
     * 
     */
    public static final PreUpgradeSuAttributeName Phase = new PreUpgradeSuAttributeName("phase", true);

    /**
     * Instance of JavaHeapSize PreUpgradeSu.JavaHeapSize attribute, an integer.
     */
    public static final PreUpgradeSuAttributeName JavaHeapSize = new PreUpgradeSuAttributeName("javaHeapSize", false,
            Type.Int);

    /**
     * typeOfValue is String for every attribute except JavaHeapSize, which is Int. It is checked
     * before any value-specific rule.
     */
    private Type typeOfValue;

    /**
     * Constructor of PreUpgradeSuAttributeName.
     * 
     */
    private PreUpgradeSuAttributeName(String aValue, boolean aMandatory) {
        super(aValue, aMandatory);
        this.typeOfValue = Type.String;
    }

    /**
     * Constructor of PreUpgradeSuAttributeName.
     * 
     */
    private PreUpgradeSuAttributeName(String aValue, boolean aMandatory, Type aType) {
        super(aValue, aMandatory);
        this.typeOfValue = aType;
    }

    /**
     * The attribute names in the list are verified against the names in this class.
     * 
     * @param The
     *            list of attributes
     * @return String[] array of the unexpected attribute names
     */
    public static String[] verifyNames(AttributeList anAttributeList) {
        // This list must name every constant above, or that attribute is reported as unexpected on
        // every PreUpgradeSu element.
        return verifyNames(
                anAttributeList,
                new String[] { UpgradeLogicName.getValue(), ForcedPreUpgrade.getValue(), Phase.getValue(),
                        JavaHeapSize.getValue() });
    }

    /**
     * Validates if the property has correct XML content
     * 
     * @param The
     *            value of the attribute
     * @param The
     *            locator pointing in the XML file
     * @param Whether
     *            an illegal value is a fatal error
     */
    public void validate(String aValue, Locator aLocator, boolean aFatalError) throws ValidateException {
        // Reporting a missing attribute does not return by itself. A null value then skips the
        // remaining checks through the test below.
        if (aValue == null && isMandatory) {
            errorAttributeMissing(this.getClass(), "validate(String aValue, Locator aLocator)",
                    InstallStepSubElementName.PreUpgradeSu.getValue(), super.getValue(), aLocator);
        }
        if (aValue != null) {
            // The type check runs first, so JavaHeapSize only reaches the zero-or-greater check
            // once its text has passed the Int check.
            if (!typeOfValue.isValid(aValue)) {
                super.errorUnexpectedAttributeFormat(this.getClass(), "validate(String aValue, Locator aLocator)",
                        InstallStepSubElementName.PreUpgradeSu.getValue(), super.getValue(), aValue,
                        typeOfValue.getValue(), aLocator);
            } else {
                // Dispatch compares name text. UpgradeLogicName has no value rule beyond its
                // presence, so it falls through with no further check.
                if (getValue().equals(JavaHeapSize.getValue())) {
                    AttributeValueValidator.validateEqualsToOrGreaterThanZero(this.getClass(),
                            "validate(String aValue, Locator aLocator)", InstallStepSubElementName.PreUpgradeSu
                                    .getValue(), JavaHeapSize.getValue(), aValue, aLocator);
                } else {
                    if (getValue().equals(Phase.getValue())) {
                        if (!PreUpgradeSuPhaseValue.validate(aValue, aLocator)) {
                            // aFatalError reaches only the Phase and ForcedPreUpgrade value
                            // errors. Format errors and the JavaHeapSize range check do not take
                            // it.
                            super.errorIllegalAttributeValue(this.getClass(),
                                    "validate(String aValue, Locator aLocator)",
                                    InstallStepSubElementName.PreUpgradeSu.getValue(), super.getValue(), aValue,
                                    aLocator, aFatalError);
                        }
                    } else {
                        if (getValue().equals(ForcedPreUpgrade.getValue())) {
                            if (!PreUpgradeSuForcedPreUpgradeValue.validate(aValue, aLocator)) {
                                super.errorIllegalAttributeValue(this.getClass(),
                                        "validate(String aValue, Locator aLocator)",
                                        InstallStepSubElementName.PreUpgradeSu.getValue(), super.getValue(), aValue,
                                        aLocator, aFatalError);
                            }
                        }
                    }
                }
            }
        }
    }

}
