package se.elnolia.cello.configurationversion.service;

/**
 * Listener that is told when the Cello configuration service is up and running.
 */
public interface CelloConfigurationServiceListenerInterface {

  /**
   * Called when the configuration service is up and running.
   */
  public void csUpAndRunning();
}
