/*
 * Lists the four accepted values of the Replication attribute on the NewRpu element and checks a
 * string against them. A value outside the list goes to the inherited illegal-value reporter with
 * the element name, the attribute name, the locator and the ignore flag.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class NewRpuReplicationValue extends AttributeValue {

  public static final String Always = "always";
  public static final String ApplControlled = "applControlled";
  public static final String AtShutDown = "atShutDown";
  public static final String Never = "never";

  public static String[] getValues() {
    // A new array is built on each call, so a caller that changes the returned array cannot change
    // the accepted set.
    return new String[] {Always, ApplControlled, AtShutDown, Never};
  }

  public static void validate(String aValue, Locator aLocator, boolean aThrowIgnoreException)
      throws ValidateException {
    // The inherited two-argument validate does the matching; for example "never" is in the list,
    // while "sometimes" is not and takes the error branch.
    if (!validate(aValue, getValues())) {
      errorIllegalAttributeValue(NewRpuReplicationValue.class,
          "validate(String aValue, Locator aLocator)",
          RpuAdditionSubElementName.NewRpu.getValue(),
          NewRpuAttributeName.Replication.getValue(), aValue, aLocator, aThrowIgnoreException);
    }
  }
}
