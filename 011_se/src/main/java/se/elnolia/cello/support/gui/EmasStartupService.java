package se.elnolia.cello.support.gui;

/**
 * Connects the framework to the node's services once the ORB is booted.
 */
public interface EmasStartupService {
  void start();

  void restart();
}
