/*
 * Defines the attribute names accepted on the RpuAddition element and checks their values. Its one
 * constant, modifyExisting, is tied to a syntax version constraint. validate runs the inherited
 * check under the RpuAddition element name, then hands non-null data for this attribute to
 * RpuAdditionModifyExistingValue.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValidationInterface;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;

public class RpuAdditionAttributeName extends AttributeProperty implements AttributeValidationInterface {

    public static final RpuAdditionAttributeName ModifyExisting =
            new RpuAdditionAttributeName("modifyExisting", new UpgradePackageSyntaxVersionConstraints("PN1"));

    private RpuAdditionAttributeName(String aValue, UpgradePackageSyntaxVersionConstraints constraints) {
        super(aValue, constraints);
    }

    /**
     * Overloads rather than overrides Object.equals and compares by name string, so a null
     * argument throws NullPointerException.
     */
    public boolean equals(RpuAdditionAttributeName aObject) {
        return super.equals(aObject.getValue());
    }

    // -----------------------------------
    // Implementation of AttributeValidationInterface.
    // -----------------------------------
    public void validate(String aData, Locator aLocator, boolean isCustomSyntax) throws ValidateException {
        super.validate(ExplicitReplacementSubElementName.RpuAddition.getValue(), aData, aLocator);

        // Value checking is skipped for null data, so an absent value only goes through the
        // inherited check above.
        if (aData != null && getValue().equals(ModifyExisting.getValue())) {
            RpuAdditionModifyExistingValue.validate(aData, aLocator, isCustomSyntax);
        }
    }

    public static String[] verifyNames(AttributeList aAttributeList) {
        // Only the modifyExisting name is passed as the permitted list.
        return verifyNames(aAttributeList, new String[] { ModifyExisting.getValue() });
    }
}
