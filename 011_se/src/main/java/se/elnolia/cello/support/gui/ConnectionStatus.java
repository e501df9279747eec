/*
 * A fixed set of six shared instances with a private constructor, so no others can exist. Statuses
 * can be compared with ==. toString gives each constant's own name, such as TRANSIENT_LOSS.
 */
package se.elnolia.cello.support.gui;

/**
 * The state of the connection to the node, as the connection supervision sees it.
 */
public class ConnectionStatus {
  public static final ConnectionStatus UNKNOWN = new ConnectionStatus("UNKNOWN");

  public static final ConnectionStatus CONNECTION_UP = new ConnectionStatus("CONNECTION_UP");

  public static final ConnectionStatus TRANSIENT_LOSS = new ConnectionStatus("TRANSIENT_LOSS");

  public static final ConnectionStatus WAITING_FOR_IP = new ConnectionStatus("WAITING_FOR_IP");

  public static final ConnectionStatus WAITING_FOR_HTTP = new ConnectionStatus("WAITING_FOR_HTTP");

  public static final ConnectionStatus WAITING_FOR_ORB = new ConnectionStatus("WAITING_FOR_ORB");

  /**
   * The text toString returns, the same as the constant's field name.
   */
  private final String name;

  private ConnectionStatus(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
