/*
 * Names the four child elements a VerifyStep may contain, each declared optional. It validates a
 * parsed child against its entry, with VerifyStep as the reported parent.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifysequence;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class VerifyStepSubElementName extends ElementProperty {

    public static final VerifyStepSubElementName PreUpgradeSu = new VerifyStepSubElementName(
	    "PreUpgradeSu", false);
    public static final VerifyStepSubElementName VerifyUP = new VerifyStepSubElementName(
	    "VerifyUP", false);
    public static final VerifyStepSubElementName SoftJvmUpgrade = 
	    new VerifyStepSubElementName("SoftJvmUpgrade", false);
    public static final VerifyStepSubElementName Trigger = 
    	    new VerifyStepSubElementName("Trigger", false);  
    
    private VerifyStepSubElementName(String name, boolean isMandatory) {
	super(name, isMandatory);
    }

    /**
     * This overloads rather than overrides Object.equals. It compares against the other constant's
     * name through the inherited String-based equals, so a null argument throws
     * NullPointerException at getValue.
     */
    public boolean equals(VerifyStepSubElementName VerifyStepSubElementName) {
	return super.equals(VerifyStepSubElementName.getValue());
    }

    /**
     * Both validate overloads fix the parent name to VerifyStep. The Collection form takes a group
     * of children, and the ParsedData form takes the single child that VerifyStep stores.
     */
    public void validate(final Collection aSubElement,
	    final Locator aLocator) throws ValidateException {
	super.validate(VerifySequenceSubElementName.VerifyStep.getValue(),
		aSubElement, aLocator);
    }

    public void validate(final ParsedData aSubElement,
	    final Locator aLocator) throws ValidateException {
	super.validate(VerifySequenceSubElementName.VerifyStep.getValue(),
		aSubElement, aLocator);
    }
}
