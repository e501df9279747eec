package se.elnolia.cello.swmanagement.suaccess;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The file state of a LoadModule MO as software upgrade checks and refreshes it.
 */
public interface LoadModuleMoSU_Access3 {

  public boolean isFileStateCorrect(int aFileState, Coordinator aCoordinator) throws MoAccessException;

  public void refreshFileState(Coordinator aCoordinator) throws MoAccessException;

  public void setFileState(int aFileState, Coordinator aCoordinator) throws MoAccessException;

  /** Reserves the load module for the upgrade package that the transaction works for. */
  public void reserve(Coordinator aCoordinator) throws MoAccessException;
}
