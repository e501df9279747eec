package se.elnolia.cello.swmanagement.suaccess;

/**
 * The lock of the plug-and-play signal port as the software upgrade uses it: while locked,
 * plug-and-play does not run (for example while a configuration version is created).
 */
public interface PnpSignalPortSuFacadeAccess {

  public void lock();

  /** @return true when the port is locked by the calling thread */
  public boolean isLockedByThread();

  public void unlock();
}
