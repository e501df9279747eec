/*
 * Named constants for the attributes allowed on the UpgradePackage root element, with checks of
 * both the names and the values. verifyNames passes the list of the six recognised names to the
 * inherited check. validate first runs the inherited check, then reports a missing mandatory
 * value, then hands a given value to the value class that matches this attribute.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.RootElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;

public class UpgradePackageAttributeName extends AttributeProperty {
  
  /**
   * Only this attribute carries a syntax version constraint, with the minimum version "PS1". The
   * others use the constructor without constraints.
   */
  public static final UpgradePackageAttributeName    HW_sensitive                       = new UpgradePackageAttributeName("hwSensitive",new UpgradePackageSyntaxVersionConstraints("PS1"));
  public static final UpgradePackageAttributeName    Type                               = new UpgradePackageAttributeName("type");
  public static final UpgradePackageAttributeName    IgnoreUnknownAttributes            = new UpgradePackageAttributeName("ignoreUnknownAttributes");
  public static final UpgradePackageAttributeName    IgnoreUnknownElements              = new UpgradePackageAttributeName("ignoreUnknownElements");
  public static final UpgradePackageAttributeName    SyntaxVersion                      = new UpgradePackageAttributeName("syntaxVersion");
  public static final UpgradePackageAttributeName    TransformUnknownValues             = new UpgradePackageAttributeName("transformUnknownValues");   

  private UpgradePackageAttributeName(String aUpgradePackageAttributeName) {
    super(aUpgradePackageAttributeName);
  }

  private UpgradePackageAttributeName(String aUpgradePackageAttributeName, UpgradePackageSyntaxVersionConstraints aConstraints) {
    super(aUpgradePackageAttributeName,aConstraints);
  }

  /**
   * Typed equals overload that compares by passing the other constant's string value to the
   * inherited equals.
   */
  public boolean equals(UpgradePackageAttributeName anUpgradePackageAttributeNameType) {
    return super.equals(anUpgradePackageAttributeNameType.getValue());
  }

  public static String[] verifyNames(AttributeList anAttributeList) {
    // A new array of the six accepted names is built on each call. Whatever the inherited
    // verifyNames returns for the list is passed back unchanged.
    return verifyNames(anAttributeList,new String[] {HW_sensitive.getValue(),Type.getValue(),IgnoreUnknownAttributes.getValue(),IgnoreUnknownElements.getValue(),SyntaxVersion.getValue(), TransformUnknownValues.getValue()});
  }

  public void validate(String aValue,Locator aLocator) throws ValidateException {
    // The inherited check runs first, with the root element name, before any null or value test
    // here.
    super.validate(RootElementName.UpgradePackage.getValue(),aValue,aLocator);
    if (aValue == null) {
      // isMandatory is inherited. An absent optional attribute passes without any value check.
      if (isMandatory) {
        errorAttributeMissing(getClass(),"validate(String aValue, Locator aLocator)",RootElementName.UpgradePackage.getValue(),super.getValue(),aLocator);
      }
    } else {
      // The matching is by this constant's own name string. A given value is checked only by the
      // value class of that attribute. For example, "type" goes to UpgradePackageTypeValue.
      if (getValue().equals(Type.getValue())) {
        UpgradePackageTypeValue.validate(aValue,aLocator);
      }
      else if (getValue().equals(IgnoreUnknownAttributes.getValue())) {
        UpgradePackageIgnoreUnknownAttributesValue.validate(aValue,aLocator);
      }
      else if (getValue().equals(IgnoreUnknownElements.getValue())) {
        UpgradePackageIgnoreUnknownElementsValue.validate(aValue,aLocator);
      }
      else if (getValue().equals(SyntaxVersion.getValue())) {
        UpgradePackageSyntaxVersionValue.validate(aValue,aLocator);
      } else if (getValue().equals(HW_sensitive.getValue())) {
        HwSensitiveValue.validate(aValue,aLocator);
      } else if (getValue().equals(TransformUnknownValues.getValue())) {
        UpgradePackageTransformUnknownValuesAttributeValue.validate(aValue, aLocator);
      }
    }
  }
}
