/*
 * Declares the one allowed attribute of ReliableProgramSelect, reliableProgramLabel, and marks it
 * mandatory. The class supplies the missing-value check and the list of allowed names used by the
 * constructor.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class ReliableProgramSelectAttributeName extends AttributeProperty {

    public static final ReliableProgramSelectAttributeName ReliableProgramLabel = new ReliableProgramSelectAttributeName(
            "reliableProgramLabel", true);

    /**
     * The constructor is private, so ReliableProgramLabel is the only instance.
     */
    private ReliableProgramSelectAttributeName(String aName, boolean aIsMandatory) {
        super(aName, aIsMandatory);
    }

    /**
     * Reports an error only for a null value on a mandatory attribute. An empty string passes.
     */
    public void validate(String aValue, org.xml.sax.Locator aLocator) throws ValidateException {

        if ((aValue == null) && isMandatory) {
            super.errorAttributeMissing(ReliableProgramSelectAttributeName.class,
                    "validate(String aValue, Locator aLocator)", SoftPiuUpgradeSubElementName.ReliableProgramSelect
                            .getValue(), super.getValue(), aLocator);
        }
    }

    /**
     * Builds the one-name allowed list and hands it to the inherited two-argument verifyNames.
     */
    public static String[] verifyNames(AttributeList anAttributeList) {
        String[] attributeNames = new String[1];

        attributeNames[0] = ReliableProgramSelectAttributeName.ReliableProgramLabel.getValue();

        return verifyNames(anAttributeList, attributeNames);
    }
}
