/*
 * Names the five sub elements an install step may hold. It validates a stored child, or a
 * collection, against the rules of ElementProperty, always naming InstallStep as the parent
 * element in error reports.
 */
package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class InstallStepSubElementName extends ElementProperty {
    private InstallStepSubElementName(String aName, boolean aMandatoryFlag) {
        super(aName, aMandatoryFlag);
    }

    /**
     * All five are created with the mandatory flag false, so none is required by itself;
     * InstallStep separately enforces that at most one is present.
     */
    public static final InstallStepSubElementName PreUpgradeSu = new InstallStepSubElementName("PreUpgradeSu", false);
    public static final InstallStepSubElementName InstallLMs = new InstallStepSubElementName("InstallLMs", false);
    public static final InstallStepSubElementName SoftJvmUpgrade = new InstallStepSubElementName("SoftJvmUpgrade", false);
    public static final InstallStepSubElementName Trigger = new InstallStepSubElementName("Trigger", false);
    public static final InstallStepSubElementName RebootProgramUpgrade = new InstallStepSubElementName("RebootProgramUpgrade", false);

    /**
     * An overload taking this type, not an override of Object.equals(Object), so collections and
     * equals(Object) callers do not use it. A null argument throws NullPointerException.
     */
    public boolean equals(InstallStepSubElementName aSubElement) {
        return super.equals(aSubElement.getValue());
    }

    /**
     * Both validate overloads fix the parent name to InstallStep, so callers pass only the value
     * and the locator.
     */
    public void validate(Collection aCollection, Locator aLocator) throws ValidateException {
        super.validate(InstallSequenceSubElementName.InstallStep.getValue(), aCollection, aLocator);
    }

    public void validate(ParsedData aSubElement, Locator aLocator) throws ValidateException {
        super.validate(InstallSequenceSubElementName.InstallStep.getValue(), aSubElement, aLocator);
    }
} // InstallStepSubElementName
