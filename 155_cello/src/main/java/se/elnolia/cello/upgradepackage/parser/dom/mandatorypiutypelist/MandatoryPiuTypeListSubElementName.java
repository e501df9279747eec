/*
 * Names the one child element MandatoryPiuTypeList accepts, PiuTypeRef, and fixes the parent name
 * for validation. The static constant is built through the private boolean constructor as
 * mandatory; the public constructor instead hands ElementProperty a syntax-version constraint
 * object. Both validate overloads only add the MandatoryPiuTypeList name before delegating to
 * ElementProperty.
 */
package se.elnolia.cello.upgradepackage.parser.dom.mandatorypiutypelist;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;

public class MandatoryPiuTypeListSubElementName extends ElementProperty {
    /**
     * Marked mandatory, so MandatoryPiuTypeList.validate checks the collected PiuTypeRef children
     * against that rule.
     */
    public static final MandatoryPiuTypeListSubElementName PiuTypeRef = new MandatoryPiuTypeListSubElementName(true,
        "PiuTypeRef");

    /**
     * Public constructor taking syntax-version constraints instead of a mandatory flag; its
     * arguments are reordered for the superclass call, which takes the value first.
     */
    public MandatoryPiuTypeListSubElementName(UpgradePackageSyntaxVersionConstraints aUpgradePackageSyntaxVersionConstraints,
                                              String aValue) {
        super(aValue, aUpgradePackageSyntaxVersionConstraints);
    }

    /**
     * The boolean comes first here, the reverse of the superclass order, keeping this signature
     * distinct from the public constructor.
     */
    private MandatoryPiuTypeListSubElementName(boolean anIsMandatory, String aValue) {
        super(aValue, anIsMandatory);
    }

    /**
     * Validates a whole collection of children, as MandatoryPiuTypeList does with its Vector; the
     * overload below takes a single ParsedData.
     */
    public void validate(Collection anElementDataList, Locator aLocator) throws ValidateException {
        super.validate(MainElementName.MandatoryPiuTypeList.getValue( ), anElementDataList, aLocator);
    }

    public void validate(ParsedData anElementData, Locator aLocator) throws ValidateException {
        super.validate(MainElementName.MandatoryPiuTypeList.getValue( ), anElementData, aLocator);
    }
}
