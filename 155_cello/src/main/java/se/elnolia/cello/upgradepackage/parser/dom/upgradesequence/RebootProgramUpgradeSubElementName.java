/*
 * Defines the child element names allowed under a RebootProgramUpgrade step element. FindPiu is
 * built with the mandatory flag set to true; RunPrograms and RemovePrograms use the name-only
 * constructor. The validate overloads add the parent name from
 * StepSubElementName.RebootProgramUpgrade before delegating to ElementProperty.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class RebootProgramUpgradeSubElementName extends ElementProperty {

    public static final RebootProgramUpgradeSubElementName FindPiu = new RebootProgramUpgradeSubElementName("FindPiu",
            true);
    public static final RebootProgramUpgradeSubElementName RunPrograms = new RebootProgramUpgradeSubElementName(
            "RunPrograms");
    public static final RebootProgramUpgradeSubElementName RemovePrograms = new RebootProgramUpgradeSubElementName(
            "RemovePrograms");

    public RebootProgramUpgradeSubElementName(String name, boolean mandatory) {
        super(name, mandatory);
    }

    public RebootProgramUpgradeSubElementName(String name) {
        super(name);
    }

    /**
     * Overloads equals with a typed parameter and compares value strings; a null argument throws
     * NullPointerException.
     */
    public boolean equals(RebootProgramUpgradeSubElementName property) {
        return super.equals(property.getValue());
    }

    /**
     * RebootProgramUpgrade.validate calls this with a whole child list and its own locator.
     */
    public void validate(Collection objects, org.xml.sax.Locator locatorData) throws ValidateException {
        super.validate(StepSubElementName.RebootProgramUpgrade.getValue(), objects, locatorData);
    }

    public void validate(ParsedData parsedData, org.xml.sax.Locator locatorData) throws ValidateException {
        super.validate(StepSubElementName.RebootProgramUpgrade.getValue(), parsedData, locatorData);
    }
}
