package se.elnolia.cello.configurationversion.main.event.upgradepackages;

import java.util.EventObject;

import se.elnolia.cello.moframework.Struct;

/**
 * A new value of the missingUpgradePackages or corruptedUpgradePackages attribute of the
 * ConfigurationVersion MO: the product data of the UPs.
 */
public class UpgradePackagesEvent extends EventObject {

  public final Struct[] upgradePackages;

  public UpgradePackagesEvent(Object aSource, Struct[] anUpgradePackages) {
    super(aSource);
    upgradePackages = anUpgradePackages;
  }

  public String toString() {
    return "UpgradePackagesEvent: " + upgradePackages.length + " upgrade packages";
  }
}
