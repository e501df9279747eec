/*
 * String constants for values used on UpgradePackage attributes: "delta" and "selective", "no" and
 * "yes". The constructor is private, so these four are the only instances.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public class UpgradePackageAttributeValue extends Enumer {

  public static final UpgradePackageAttributeValue Delta     = new UpgradePackageAttributeValue("delta");
  public static final UpgradePackageAttributeValue Selective = new UpgradePackageAttributeValue("selective");
  public static final UpgradePackageAttributeValue No        = new UpgradePackageAttributeValue("no");
  public static final UpgradePackageAttributeValue Yes       = new UpgradePackageAttributeValue("yes");
  
    
  private UpgradePackageAttributeValue(String aUpgradePackageAttributeValue) {
    super(aUpgradePackageAttributeValue);
  }

  /**
   * Typed equals overload that compares by passing the other constant's string value to the
   * inherited Enumer equals.
   */
  public boolean equals(UpgradePackageAttributeValue anUpgradePackageAttributeValue) {
    return super.equals(anUpgradePackageAttributeValue.getValue());
  }
}
