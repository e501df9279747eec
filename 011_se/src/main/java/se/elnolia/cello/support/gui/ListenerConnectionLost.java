package se.elnolia.cello.support.gui;

/**
 * Told when the connection to the node is lost for good.
 */
public interface ListenerConnectionLost {
  void connectionLost();
}
