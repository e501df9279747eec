/*
 * Defines the name constants for the child elements of a RebootPiuUpgrade step element, each an
 * ElementProperty built from its name alone. Both validate overloads pass the parent name from
 * StepSubElementName.RebootPiuUpgrade to the inherited checks, so a child is always checked as
 * belonging to that parent.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class RebootPiuUpgradeSubElementName extends ElementProperty {

    /**
     * All four constants use the one-argument constructor, so unlike FindPiu in
     * RebootProgramUpgradeSubElementName, none of them passes a mandatory flag.
     */
    public static final RebootPiuUpgradeSubElementName FindPiu = new RebootPiuUpgradeSubElementName("FindPiu");
    public static final RebootPiuUpgradeSubElementName Sequence = new RebootPiuUpgradeSubElementName("Sequence");
    public static final RebootPiuUpgradeSubElementName AddJavaLM = new RebootPiuUpgradeSubElementName("AddJavaLM");
    public static final RebootPiuUpgradeSubElementName RemoveJavaLM = new RebootPiuUpgradeSubElementName(
            "RemoveJavaLM");

    public RebootPiuUpgradeSubElementName(String name) {
        super(name);
    }

    /**
     * This overloads rather than overrides Object.equals: it compares against the other property's
     * value string through the superclass, and a null argument throws NullPointerException.
     */
    public boolean equals(RebootPiuUpgradeSubElementName property) {
        return super.equals(property.getValue());
    }

    public void validate(Collection objects, org.xml.sax.Locator locatorData) throws ValidateException {
        super.validate(StepSubElementName.RebootPiuUpgrade.getValue(), objects, locatorData);
    }

    public void validate(ParsedData parsedData, org.xml.sax.Locator locatorData) throws ValidateException {
        super.validate(StepSubElementName.RebootPiuUpgrade.getValue(), parsedData, locatorData);
    }
}
