/*
 * Holds the three accepted upgrade case type strings and checks a value against them by passing
 * the array from getValues to the inherited two-argument validate.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class UpgradeCaseTypeValue extends AttributeValue {

  public final static String RebootNode = "rebootNode";
  public final static String Soft = "soft";
  public final static String Update = "update";

  public static boolean validate(String aValue) {
    if (Trace.valid(UpgradeCaseTypeValue.class, 20)) {
      Trace.debug(UpgradeCaseTypeValue.class, 
          20,
          "validate(String aValue)",
          "aValue: " + aValue);
    }
    return validate(aValue, getValues());
  }

  public static String[] getValues() {
    // A new array is built on each call, so a caller that changes the returned array does not
    // affect later checks.
    return new String[] { RebootNode, Soft, Update };
  }

}
