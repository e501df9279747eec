package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * A value of the UpgradeSequence attribute named Label.
 */
public class UpgradeSequenceLabelValue
             extends AttributeValue {

    /**
    * Validate value to check.
    * 
    * @param aValue Value to check.
    * @param aLocator Locator giving the current position in the file currently being read.
    *
    * @throws ValidateException Thrown if value is not valid.
    */
    public static void validate(String aValue,
                         Locator aLocator)
                         throws ValidateException {

        // A label must contain no whitespace character. For example, "seq1" passes and "seq 1"
        // fails. The error names UpgradeSequence as the element.
        AttributeValueValidator.validateNoWhiteSpaceCharacter(UpgradeSequenceLabelValue.class, "validate(String aValue, Locator aLocator)", MainElementName.UpgradeSequence.getValue(), UpgradeSequenceAttributeName.Label.getValue(), aValue, aLocator);
    
    }
    
    /**
    * Validate value to check.
    * 
    * @param aValue Value to check.
    * @param aParentName Name of the parent
    * @param aLocator Locator giving the current position in the file currently being read.
    *
    * @throws ValidateException Thrown if value is not valid.
    */
    public static void validate(String aValue, String aParentName,
                         Locator aLocator)
                         throws ValidateException {

        // This form is for a label attribute on another element. The error names aParentName
        // instead of UpgradeSequence, while the reported method text stays the same as in the
        // two-argument form.
        AttributeValueValidator.validateNoWhiteSpaceCharacter(UpgradeSequenceLabelValue.class, "validate(String aValue, Locator aLocator)", aParentName, UpgradeSequenceAttributeName.Label.getValue(), aValue, aLocator);
    
    }
}
