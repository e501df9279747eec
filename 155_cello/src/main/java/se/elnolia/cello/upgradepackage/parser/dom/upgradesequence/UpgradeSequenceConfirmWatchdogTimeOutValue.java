package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

/**
 * A value of the UpgradeSequence attribute named ConfirmWatchdogTimeOut.
 */
public class UpgradeSequenceConfirmWatchdogTimeOutValue
             extends AttributeValue {

    /**
    * Validate that the value is equal to or greater than zero.
    * 
    * @param aValue Value to check.
    * @param aLocator Locator giving the current position in the file currently being read.
    *
    * @throws ValidateException Thrown if value is not valid.
    */
    public static void validate(String aValue,
                         Locator aLocator)
                         throws ValidateException {
        // Zero is accepted and negative values are rejected: "0" and "120" pass, "-5" fails. The
        // Int format has already been checked by the caller.
        AttributeValueValidator.validateEqualsToOrGreaterThanZero(UpgradeSequenceConfirmWatchdogTimeOutValue.class, "validate(String aValue, Locator aLocator)", MainElementName.UpgradeSequence.getValue(), UpgradeSequenceAttributeName.ConfirmWatchdogTimeOut.getValue(), aValue, aLocator);
      
    }
}
