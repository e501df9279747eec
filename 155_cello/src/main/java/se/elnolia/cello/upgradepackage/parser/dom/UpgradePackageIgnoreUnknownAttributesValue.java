package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.RootElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;

public class UpgradePackageIgnoreUnknownAttributesValue extends AttributeValue {
  
  /**
   * yes is the only accepted value.
   */
  public static final String Yes = "yes";
  
  static Class upgradePackageTypeValueClass;

  public static String[] getValues() {
    // A new array on each call, so callers cannot change the accepted set.
    return new String[] {Yes};
  }

  public static void validate(String aValue, Locator aLocator) throws ValidateException {
    // The class named in the error report is looked up by name on the first failure and cached in
    // upgradePackageTypeValueClass.
    if (!validate(aValue, getValues())) errorIllegalAttributeValue((upgradePackageTypeValueClass == null) ? (upgradePackageTypeValueClass = classForName("se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageIgnoreUnknownAttributesValue")) : upgradePackageTypeValueClass, "validate(String aValue, Locator aLocator)", RootElementName.UpgradePackage.getValue(), UpgradePackageAttributeName.IgnoreUnknownAttributes.getValue(), aValue, aLocator);   
  }


  static java.lang.Class classForName(
    String x)
  {
    // ClassNotFoundException becomes NoClassDefFoundError, so validate need not declare it.
    try
    {
      return java.lang.Class.forName(x);
    }
    catch (java.lang.ClassNotFoundException e)
    {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
}
