package se.elnolia.cello.upgradepackage.upgrade;

import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Provides all the functionality needed for a component to be an UpgradeClient
 * in context with the SystemUpgrade.
 */
public interface UpgradeClientInterface {

  /** Returns all PIUs that where locked before the upgrade procedure was started. */
  public ManagedObject[] getFaultyPIUsLockedBeforeUpgrade( Coordinator aCoordinator ) throws MoAccessException;

  /** Returns all PIUs that where locked by the upgrade procedure. */
  public ManagedObject[] getFaultyPIUsLockedByUpgrade( Coordinator aCoordinator ) throws MoAccessException;

  /** Returns all none supported PIUs that where locked before the upgrade procedure was started. */
  public ManagedObject[] getNonSupportedPIUsLockedBeforeUpgrade( Coordinator aCoordinator ) throws MoAccessException;

  /** Returns all none supported PIUs that was locked by the upgrade procedure. */
  public ManagedObject[] getNonSupportedPIUsLockedByUpgrade( Coordinator aCoordinator ) throws MoAccessException;

  /** Returns the upgrade supervision timer handler. */
  public UpgradeSupervisionTimerHandler getUpgradeSupervisionTimerHandler();

  /** Returns the load modules delivered with the upgrade package that are referenced by the clients MO. */
  public ManagedObject[] getLoadModuleList( Coordinator aCoordinator ) throws MoAccessException;

  /** Returns the path to the upgrade control file given by the MO. */
  public String getUpgradeControlFilePath( Coordinator aCoordinator ) throws MoAccessException;

  /** Stores all PIUs that where locked before the upgrade procedure was started. */
  public void setFaultyPIUsLockedBeforeUpgrade( Vector aFaultyPIUs ) throws Exception;

  /** Stores all PIUs that where locked by the upgrade procedure. */
  public void setFaultyPIUsLockedByUpgrade( Vector aFaultyPIUs ) throws Exception;

  /** Stores all none supported PIUs that where locked before the upgrade procedure was started. */
  public void setNonSupportedPIUsLockedBeforeUpgrade( Vector aNonSupportedPIUs ) throws Exception;

  /** Stores all none supported PIUs that was locked by the upgrade procedure. */
  public void setNonSupportedPIUsLockedByUpgrade( Vector aNonSupportedPIUs ) throws Exception;

  /** Stores the upgrade supervision timer handler. */
  public void setUpgradeSupervisionTimerHandler( UpgradeSupervisionTimerHandler anUpgradeSupervisionTimerHandler );

  /** Use to start upgrade for a particular stage. */
  public void upgradeRun( int aStage );

  /** Returns the product number for the upgrade package that is currently handled. */
  public String getUpgradePackageProductNumber();

  /** Returns the product revision for the upgrade package that is currently handled. */
  public String getUpgradePackageProductRevision();

  /** Returns the state value (int value) for the MO. */
  public int getStateValue();
  
  /** Returns true if all LMs declared in upgrade control file has been installed 
    * during prepare or runtime step. */
  public boolean isLMsInstalledInVerifyStep(Coordinator aCoordinator) throws MoAccessException;

  /** Sets if all LMs has been installed or not during prepare or runtime step. */
  public void setLMsInstalledInVerifyStep(boolean aState);  
}
