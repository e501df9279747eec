/*
 * Software upgrade's view of a PiuType MO, on top of its MOM interface. It gives reservation by a
 * user MO, product identity, installation flags, program and MO configurations, and a few
 * upgrade-only setters. Every member takes a Coordinator and can throw MoAccessException.
 */
package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.swmanagement.mom.PiuType;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PiuType MO data that software upgrade reads and sets.
 */
public interface PiuTypeMoSU_Access1 extends PiuType {

  /**
   * Reserve and release both name the user by a ManagedObject, as the same pair in
   * RepertoireMoSU_Access1 does.
   */
  public void reserve(ManagedObject userId, Coordinator coordinator) throws MoAccessException;

  public void release(ManagedObject userId, Coordinator coordinator) throws MoAccessException;

  public void setDefAllowedSeqRestartsForUpgrade(int defAllowedSeqRestarts, Coordinator c) throws MoAccessException;

  public String getProductionDate(Coordinator c) throws MoAccessException;

  public String getProductName(Coordinator c) throws MoAccessException;

  public String getProductNumber(Coordinator aCoordinator) throws MoAccessException;

  public String getProductRevision(Coordinator aCoordinator) throws MoAccessException;

  /**
   * Program configurations come both as raw Structs and as ProgramConfigurationInformations. Each
   * entry of the latter gives a tag, a program MO type name and a subparent LDN.
   */
  public Struct[] getProgramConfiguration(Coordinator c) throws MoAccessException;

  public ProgramConfigurationInformations getProgramConfigurationInformation(Coordinator c) throws MoAccessException;

  public void setRoleForUpgrade(int role, Coordinator c) throws MoAccessException;

  public boolean getIsInstalled(Coordinator c) throws MoAccessException;

  public void setIsInstalled(boolean value, Coordinator c) throws MoAccessException;

  /**
   * Adding takes a single Struct at a time, for program and MO configurations alike.
   */
  public void addProgramConfiguration(Struct programConfiguration, Coordinator c) throws MoAccessException;

  public void addMoConfiguration(Struct moConfiguration, Coordinator c) throws MoAccessException;

  public boolean matchPiuTypeMo(String prodNo, String prodRev, Coordinator c) throws MoAccessException;

  public void setLmFilesInstallState(int value, Coordinator c) throws MoAccessException;
}
