/*
 * Carries the parameters of one restore request in public final fields, fixed at construction.
 */
package se.elnolia.cello.configurationversion.restore;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;

/**
 * A request to restore a downloaded backup CV.
 */
public class RestoreRequestEvent extends EventObject {

  public final String cvName;

  /** A value of EnumCVAutoConfigurationInformation. */
  public final int cvAutoConfigurationInformation;

  /**
   * True when the restore was requested as forced.
   */
  public final boolean isForcedRestoreRequested;

  /**
   * UP MO of the current node configuration, stored as given.
   */
  public final UpgradePackageMo currentUpgradePackage;

  public RestoreRequestEvent(Object aSource, String aCV_Name, int aCvAutoConfigurationInformation,
      boolean anIsForcedRestoreRequested, UpgradePackageMo aCurrentUpgradePackage) {
    super(aSource);
    cvName = aCV_Name;
    cvAutoConfigurationInformation = aCvAutoConfigurationInformation;
    isForcedRestoreRequested = anIsForcedRestoreRequested;
    currentUpgradePackage = aCurrentUpgradePackage;
  }

  /**
   * Trace form listing all four fields in declaration order.
   */
  public String toString() {
    return "RestoreRequestEvent: " + cvName + ", autoConfiguration " + cvAutoConfigurationInformation + ", forced "
        + isForcedRestoreRequested + ", " + currentUpgradePackage;
  }
}
