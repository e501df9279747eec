/*
 * Names the child elements a verify-update step may contain, each flagged as not mandatory. It
 * wraps the inherited element checks so that every report names the verify-update step as the
 * parent element.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifyupdatesequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class VerifyUpdateStepSubElementName extends ElementProperty {
    public final static VerifyUpdateStepSubElementName VerifyUP = new VerifyUpdateStepSubElementName("VerifyUP", false);

    public final static VerifyUpdateStepSubElementName SoftJvmUpgrade = new VerifyUpdateStepSubElementName(
            "SoftJvmUpgrade",
            false);

    public final static VerifyUpdateStepSubElementName Trigger = new VerifyUpdateStepSubElementName("Trigger", false);

    private VerifyUpdateStepSubElementName(String aName, boolean aMandatoryFlag) {
        super(aName, aMandatoryFlag);
    }

    /**
     * This is an overload, not an override of Object.equals. It compares this constant with the
     * other constant's name string, and a null argument throws NullPointerException.
     */
    public boolean equals(VerifyUpdateStepSubElementName aPropertyToCompareWith) {
        return super.equals(aPropertyToCompareWith.getValue());
    }

    /**
     * Both validate overloads fix the parent element name, so callers pass only the child value or
     * collection and the locator.
     */
    public void validate(Collection aCollection, Locator aLocator) throws ValidateException {
        super.validate(VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(), 
        			   aCollection,
        			   aLocator);
    }

    public void validate(ParsedData aParsedDate, Locator aLocator) throws ValidateException {
        super.validate(VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(), 
        			   aParsedDate,
        			   aLocator);
    }
}
