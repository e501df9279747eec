package se.elnolia.cello.configurationversion.service;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Grants the busy mark of the Cello configuration service: one service (system upgrade or
 * configuration version) and function executes at a time. A second busy mark is refused until
 * the holder frees it.
 */
public class ServiceController {

  private static ServiceController myInstance = null;

  private ServiceTypeInformation myExecutingServiceTypeInformation = null;

  private ServiceController() {
  }

  public static synchronized ServiceController instance() {
    if (myInstance == null) {
      myInstance = new ServiceController();
    }
    return myInstance;
  }

  /**
   * @return true if the busy mark was granted to the service; false if another service or function
   *         holds it.
   */
  public synchronized boolean busyMark(ServiceType aServiceType, ServiceSubType aServiceSubType) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "busyMark(ServiceType aServiceType, ServiceSubType aServiceSubType)",
          "aServiceType: " + aServiceType + "\n\taServiceSubType: " + aServiceSubType
              + "\n\texecuting: " + myExecutingServiceTypeInformation);
    }
    if (myExecutingServiceTypeInformation != null) {
      return false;
    }
    myExecutingServiceTypeInformation = new ServiceTypeInformation(aServiceType, aServiceSubType);
    return true;
  }

  /**
   * Frees the busy mark if the given service holds it.
   */
  public synchronized void freeMark(ServiceType aServiceType, ServiceSubType aServiceSubType) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "freeMark(ServiceType aServiceType, ServiceSubType aServiceSubType)",
          "aServiceType: " + aServiceType + "\n\taServiceSubType: " + aServiceSubType
              + "\n\texecuting: " + myExecutingServiceTypeInformation);
    }
    if (myExecutingServiceTypeInformation != null
        && myExecutingServiceTypeInformation.getServiceType() == aServiceType) {
      myExecutingServiceTypeInformation = null;
    }
  }

  /**
   * Frees the busy mark whoever holds it.
   */
  public synchronized void freeMarkHard() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "freeMarkHard()", "executing: " + myExecutingServiceTypeInformation);
    }
    myExecutingServiceTypeInformation = null;
  }

  /**
   * @return the service that holds the busy mark, or null if it is free.
   */
  public synchronized ServiceTypeInformation getExecutingServiceTypeInformation() {
    return myExecutingServiceTypeInformation;
  }
}
