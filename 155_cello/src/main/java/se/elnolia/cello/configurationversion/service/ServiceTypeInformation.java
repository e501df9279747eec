package se.elnolia.cello.configurationversion.service;

/**
 * The service, and its sub type, that holds the busy mark of the configuration service.
 */
public class ServiceTypeInformation {

  private final ServiceType myServiceType;
  private final ServiceSubType myServiceSubType;

  public ServiceTypeInformation(ServiceType aServiceType, ServiceSubType aServiceSubType) {
    myServiceType = aServiceType;
    myServiceSubType = aServiceSubType == null ? ServiceSubType.none : aServiceSubType;
  }

  public ServiceType getServiceType() {
    return myServiceType;
  }

  public ServiceSubType getServiceSubType() {
    return myServiceSubType;
  }

  public String toString() {
    return "serviceType: " + myServiceType + ", serviceSubType: " + myServiceSubType;
  }
}
