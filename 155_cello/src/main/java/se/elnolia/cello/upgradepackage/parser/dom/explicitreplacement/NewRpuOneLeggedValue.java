/*
 * Holds the only accepted value of the OneLegged attribute on the NewRpu element and checks a
 * string against it. A mismatch goes to the inherited illegal-value reporter with the element
 * name, the attribute name, the locator and the ignore flag.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

public class NewRpuOneLeggedValue extends AttributeValue {

  public static final String Yes = "yes";

  public static String[] getValues() {
    return new String[] {Yes};
  }

  public static void validate(String aValue, Locator aLocator, boolean aThrowIgnoreException)
      throws ValidateException {
    // This resolves to the inherited two-argument validate, because the class's own validate takes
    // three parameters; here only "yes" is in the list.
    if (!validate(aValue, getValues())) {
      errorIllegalAttributeValue(NewRpuOneLeggedValue.class,
          "validate(String aValue, Locator aLocator)",
          RpuAdditionSubElementName.NewRpu.getValue(), NewRpuAttributeName.OneLegged.getValue(),
          aValue, aLocator, aThrowIgnoreException);
    }
  }
}
