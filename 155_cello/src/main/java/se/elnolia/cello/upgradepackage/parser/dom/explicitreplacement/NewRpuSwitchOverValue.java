/*
 * Lists the two accepted values of the SwitchOver attribute on the NewRpu element and checks a
 * string against them. A value outside the list goes, with the element and attribute names and the
 * locator, to the inherited illegal-value reporter.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class NewRpuSwitchOverValue extends AttributeValue {

  public static final String AtPiuFault = "atPiuFault";
  public static final String AtPiuRestart = "atPiuRestart";

  public static String[] getValues() {
    return new String[] {AtPiuFault, AtPiuRestart};
  }

  public static void validate(String aValue, Locator aLocator, boolean aThrowIgnoreException)
      throws ValidateException {
    // For example "atPiuRestart" is in the list, while "atPiuStart" is not and reaches the error
    // call.
    if (!validate(aValue, getValues())) {
      errorIllegalAttributeValue(NewRpuSwitchOverValue.class,
          "validate(String aValue, Locator aLocator)",
          RpuAdditionSubElementName.NewRpu.getValue(), NewRpuAttributeName.SwitchOver.getValue(),
          aValue, aLocator, aThrowIgnoreException);
    }
  }
}
