package se.elnolia.cello.support.gui;

/**
 * Told by the ConnectionSupervisionService about the connection to the node.
 */
public interface ConnectionSupervisionInterface {
  /**
   * @param timeDelay the seconds since the connection was lost
   */
  void connectionWarning(int timeDelay);

  void connectionRestored();

  void connectionError();
}
