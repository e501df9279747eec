/*
 * Names the sub-elements that RpuAddition may hold as shared constants and validates them through
 * ElementProperty, always passing RpuAddition as the parent element name. OldRpu and NewRpu are
 * built with a mandatory flag, while OldRpu2 carries a syntax version constraint and uses the
 * second constructor.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;

/**
 * Class represents and validates the subelements of the RpuAddition element.
 */
public class RpuAdditionSubElementName extends ElementProperty {

    public static final RpuAdditionSubElementName OldRpu = new RpuAdditionSubElementName("OldRpu", true);

    public static final RpuAdditionSubElementName OldRpu2 =
            new RpuAdditionSubElementName("OldRpu2", new UpgradePackageSyntaxVersionConstraints("PN1"));

    public static final RpuAdditionSubElementName NewRpu = new RpuAdditionSubElementName("NewRpu", true);

    // -----------------------------------
    // Constructor.
    // -----------------------------------
    private RpuAdditionSubElementName(String aValue, boolean aMandatory) {
        super(aValue, aMandatory);
    }

    /**
     * Takes a syntax version constraint in place of the mandatory flag, and only OldRpu2 is built
     * this way.
     */
    private RpuAdditionSubElementName(String aValue, UpgradePackageSyntaxVersionConstraints constraints) {
        super(aValue, constraints);
    }

    /**
     * Uses the same name-string comparison as the attribute class, and it overloads rather than
     * overrides Object.equals.
     */
    public boolean equals(RpuAdditionSubElementName aObject) {
        return super.equals(aObject.getValue());
    }

    /**
     * The two validate overloads differ only in their input, a collection or parsed data, and both
     * delegate with the RpuAddition name.
     */
    public void validate(Collection aCollection, Locator aLocator) throws ValidateException {
        super.validate(ExplicitReplacementSubElementName.RpuAddition.getValue(), aCollection, aLocator);
    }

    public void validate(ParsedData aParsedData, Locator aLocationInfo) throws ValidateException {
        super.validate(ExplicitReplacementSubElementName.RpuAddition.getValue(), aParsedData, aLocationInfo);
    }
}
