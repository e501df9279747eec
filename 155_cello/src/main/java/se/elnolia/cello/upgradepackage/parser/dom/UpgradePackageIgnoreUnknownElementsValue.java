/*
 * Value check for the ignoreUnknownElements attribute of the UpgradePackage root element. "yes" is
 * the only accepted value. Any other non-null value goes to errorIllegalAttributeValue with this
 * class, the root element name and the attribute name.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.RootElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;

public class UpgradePackageIgnoreUnknownElementsValue extends AttributeValue {
  
  public static final String Yes = "yes";

  public static String[] getValues() {
    // A new one-element array is built on each call.
    return new String[] {Yes};
  }

  public static void validate(String aValue, Locator aLocator) throws ValidateException {
    // The inherited validate tests aValue against getValues(). On a mismatch, the error reports
    // this class, the root element name, the attribute name and the rejected value.
    if (!validate(aValue, getValues())) errorIllegalAttributeValue(UpgradePackageIgnoreUnknownElementsValue.class, "validate(String aValue, Locator aLocator)", RootElementName.UpgradePackage.getValue(), UpgradePackageAttributeName.IgnoreUnknownElements.getValue(), aValue, aLocator);   
  }
}
