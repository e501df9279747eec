/*
 * A fixed set of named constants for service sub types, covering upgrade package, configuration
 * version, restore and health check operations. Each constant passes its display name to the
 * Enumer base class. ServiceStatusInformationEvent holds one of these values next to the service
 * type, so a listener can tell which operation of a service it is being told about.
 */
package se.elnolia.cello.configurationversion.service;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public class ServiceSubType extends Enumer {

  public static final ServiceSubType install = new ServiceSubType("Install");
  public static final ServiceSubType verifyUpgrade = new ServiceSubType(
      "VerifyUpgrade");
  public static final ServiceSubType update = new ServiceSubType("Update");
  public static final ServiceSubType upgrade = new ServiceSubType("Upgrade");
  public static final ServiceSubType autoConfiguration = new ServiceSubType(
      "AutoConfiguration");
  public static final ServiceSubType createUP = new ServiceSubType("CreateUP");
  public static final ServiceSubType deleteUP = new ServiceSubType("DeleteUP");
  public static final ServiceSubType shrinkUP = new ServiceSubType("ShrinkUP");
  public static final ServiceSubType readReferringCV = new ServiceSubType(
      "ReadReferringCV");
  public static final ServiceSubType readSupportedUpgradeTypes = new ServiceSubType(
      "ReadSupportedUpgradeTypes");
  public static final ServiceSubType restoreSU = new ServiceSubType("restoreSU");
  public static final ServiceSubType setRequestedTypeOfUP = new ServiceSubType(
      "SetRequestedTypeOfUP");
  public static final ServiceSubType createCV = new ServiceSubType("CreateCV");
  public static final ServiceSubType deleteCV = new ServiceSubType("DeleteCV");
  public static final ServiceSubType restore = new ServiceSubType("Restore");
  public static final ServiceSubType emergencyRestore = new ServiceSubType(
      "EmergencyRestore");
  public static final ServiceSubType verifyRestore = new ServiceSubType(
      "VerifyRestore");
  public static final ServiceSubType changeRestoreConfirmationTimeout = new ServiceSubType(
      "ChangeRestoreConfirmationTimeout");
  public static final ServiceSubType exportCV = new ServiceSubType("ExportCV");
  public static final ServiceSubType importCV = new ServiceSubType("ImportCV");
  public static final ServiceSubType removeCV_FromRollbackList = new ServiceSubType(
      "RemoveCV_FromRollbackList");
  public static final ServiceSubType setCV_FirstInRollbackList = new ServiceSubType(
      "SetCV_FirstInRollbackList");
  public static final ServiceSubType setCV_Startable = new ServiceSubType(
      "SetCV_Startable");
  public static final ServiceSubType robustReconfiguration = new ServiceSubType(
      "RobustReconfiguration");
  public static final ServiceSubType healthCheck = new ServiceSubType(
      "HealthCheck");
  public static final ServiceSubType none = new ServiceSubType("None");

  /**
   * Private, so the constants declared here are the only instances that can exist. A new sub type
   * can only be added as another constant in this class, with its display name passed to Enumer.
   */
  private ServiceSubType(String aName) {
    super(aName);
  }
}
