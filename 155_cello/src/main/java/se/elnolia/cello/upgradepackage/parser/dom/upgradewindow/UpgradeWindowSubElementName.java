/*
 * Defines the single known child element of an UpgradeWindow and marks it mandatory. It binds
 * ElementProperty's checks to the UpgradeWindow parent name, so any errors name that parent. Both
 * interest flags always return true, and setIsElementOfInterest ignores its argument.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;

public class UpgradeWindowSubElementName extends ElementProperty {

  public final static UpgradeWindowSubElementName OldUpgradePackage =
  new UpgradeWindowSubElementName("OldUpgradePackage", true);


  private UpgradeWindowSubElementName(String aValue, boolean aMandatory) {
    super(aValue, aMandatory);
  }

  public boolean equals(UpgradeWindowSubElementName anElement) {
    // Compares by value string. A null argument causes a NullPointerException on getValue.
    return super.equals(anElement.getValue());
  }

  public boolean getIsElementOfInterest() {
    return true;
  }

  public boolean isElementOfInterest() {
    return true;
  }

  public void setIsElementOfInterest(boolean aValue) {
  }

  public void validate(Collection aValues, Locator aLocator) throws ValidateException {
    super.validate(MainElementName.UpgradeWindow.getValue(), aValues, aLocator);
  }

  public void validate(ParsedData aData, Locator aLocator) throws ValidateException {
    super.validate(MainElementName.UpgradeWindow.getValue(), aData, aLocator);
  }
}
