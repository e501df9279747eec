package se.elnolia.cello.support.gui;

/**
 * The window that the connection supervision tells about the connection to the node.
 */
public interface ConnectionSupervisorInterface {
  /**
   * @param timeout the seconds since the connection was lost
   */
  void connectionWarning(int timeout, ConnectionStatus status);

  /**
   * @return true if the window takes up the connection again
   */
  boolean connectionRestored(boolean reconnect);

  void connectionError();
}
