/*
 * Detailed-activity event for checking that upgrade packages are present, where only the source is
 * supplied.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Verifying upgrade package present".
 */
public class VerifyingUpgradePackagesPresentEvent extends DetailedActivityEvent {

  public VerifyingUpgradePackagesPresentEvent(Object aSource) {
    // The slogan and the constant use the singular "package", unlike the plural class name.
    super(aSource, EnumCVCurrentDetailedActivity.VERIFYING_UPGRADE_PACKAGE_PRESENT, "Verifying upgrade package present");
  }
}
