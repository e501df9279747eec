package se.elnolia.cello.configurationversion.service;

/**
 * Access for the software upgrade functions to the status of the Cello configuration service.
 */
public class ConfigurationServiceFacade {

  public static CelloConfigurationServiceStatusObserver getConfigurationServiceInterface() {
    return CelloConfigurationServiceStatusObserverFactory.instance().createObserver();
  }
}
