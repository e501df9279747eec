/*
 * Holds the only accepted value of the ReverseRelations attribute on the NewRpu element and checks
 * a string against it. A mismatch goes to the inherited illegal-value reporter with the element
 * and attribute names.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class NewRpuReverseRelationsValue extends AttributeValue {

  public static final String Yes = "yes";

  public static String[] getValues() {
    return new String[] {Yes};
  }

  public static void validate(String aValue, Locator aLocator, boolean aThrowIgnoreException)
      throws ValidateException {
    // Any string other than "yes" leads to the error call, and the ignore flag is passed on
    // unchanged.
    if (!validate(aValue, getValues())) {
      errorIllegalAttributeValue(NewRpuReverseRelationsValue.class,
          "validate(String aValue, Locator aLocator)",
          RpuAdditionSubElementName.NewRpu.getValue(),
          NewRpuAttributeName.ReverseRelations.getValue(), aValue, aLocator, aThrowIgnoreException);
    }
  }
}
