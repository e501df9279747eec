/*
 * Read-only LoadModule view for software upgrade. Beside the LoadModule MOM interface, it offers
 * product identity and date, a dynamic class name and the real file path of the load module, each
 * taking a Coordinator and able to throw MoAccessException.
 */
package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.mom.LoadModule;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The LoadModule MO data that software upgrade reads.
 */
public interface LoadModuleMoSU_Access1 extends LoadModule {

  public String getProductNumber(Coordinator aCoordinator) throws MoAccessException;

  public String getProductRevision(Coordinator aCoordinator) throws MoAccessException;

  public String getProductName(Coordinator aCoordinator) throws MoAccessException;

  public String getProductionDate(Coordinator aCoordinator) throws MoAccessException;

  public String getDynamicClassName(Coordinator aCoordinator) throws MoAccessException;

  public String getRealLoadModuleFilePath(Coordinator aCoordinator) throws MoAccessException;
}
