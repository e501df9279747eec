package se.elnolia.cello.swmanagement.swmaccess;

/**
 * What the SW management asks of the CV function's start-up service decider: whether a restore
 * with plug and play configuration is going on.
 */
public interface ServiceDeciderAccess {

  /** @return true when both the auto configuration file and an IP network configuration file exist */
  public boolean isRestoreAndPnP_ConfigOngoing() throws ServiceDeciderException;
}
