package se.elnolia.cello.configurationversion.service;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * The services of the Cello configuration service; each is further divided into ServiceSubTypes.
 */
public class ServiceType extends Enumer {

  public static final ServiceType SystemUpgrade = new ServiceType("SystemUpgrade");
  public static final ServiceType ConfigurationVersion = new ServiceType("ConfigurationVersion");

  private ServiceType(String aValue) {
    super(aValue);
  }
}
