/*
 * Keeps one factory, built when the class loads, and one status observer inside it, so every
 * caller shares the same up-and-running state.
 */
package se.elnolia.cello.configurationversion.service;

/**
 * Hands out the node's one observer of the Cello configuration service status.
 */
public class CelloConfigurationServiceStatusObserverFactory {

  private static final CelloConfigurationServiceStatusObserverFactory myInstance =
      new CelloConfigurationServiceStatusObserverFactory();

  private final CelloConfigurationServiceStatusObserver myObserver = new CelloConfigurationServiceStatusObserver();

  public static CelloConfigurationServiceStatusObserverFactory instance() {
    return myInstance;
  }

  public CelloConfigurationServiceStatusObserver createObserver() {
    // Returns that same observer on each call; nothing new is created.
    return myObserver;
  }
}
