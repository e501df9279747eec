/*
 * Write side of the LoadModule MO for software upgrade. It has setters for loader and device
 * loader data and the OSE program load class, each marked for upgrade use, plus deletion of the
 * MO.
 */
package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The LoadModule MO attributes that software upgrade sets during an upgrade.
 */
public interface LoadModuleMoSU_Access2 {

  public void setDeviceLoaderInformationForUpgrade(String aDeviceLoaderInformation, Coordinator aCoordinator) throws MoAccessException;

  public void setDeviceLoaderNameForUpgrade(String aDeviceLoaderName, Coordinator aCoordinator) throws MoAccessException;

  public void setLoaderTypeForUpgrade(int aLoaderType, Coordinator aCoordinator) throws MoAccessException;

  public void setOseProgramLoadClassForUpgrade(int anOseProgramLoadClass, Coordinator aCoordinator) throws MoAccessException;

  public void setOtherLoaderNameForUpgrade(String anOtherLoaderName, Coordinator aCoordinator) throws MoAccessException;

  /**
   * Extends no interface; every member here, deleteMO included, takes a Coordinator and can throw
   * MoAccessException.
   */
  public void deleteMO(Coordinator aCoordinator) throws MoAccessException;
}
