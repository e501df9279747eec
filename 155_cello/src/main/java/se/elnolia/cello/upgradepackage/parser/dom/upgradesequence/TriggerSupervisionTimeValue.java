/*
 * Checks a Trigger's supervisionTime text by handing it to
 * AttributeValueValidator.validateEqualsToOrGreaterThanZero, along with the Trigger and
 * supervisionTime names for error reports. TriggerAttributeName.validate calls it only for a
 * non-null value, after the Int type check.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValueValidator;

public class TriggerSupervisionTimeValue
extends AttributeValue {

  public static void validate(final String aValue, final Locator aLocator)
  throws ValidateException {
    AttributeValueValidator.validateEqualsToOrGreaterThanZero(TriggerSupervisionTimeValue.class, "validate(String aValue, Locator aLocator)", StepSubElementName.Trigger.getValue(), TriggerAttributeName.SupervisionTime.getValue(), aValue, aLocator);
  } // End of validate( String, Locator )

} // End of class TriggerSupervisionTimeValue
