/*
 * Checked exception whose no-argument constructor supplies a fixed message saying no client is
 * connected to the PM application.
 */
package se.elnolia.lte.rbs.omf.pmproxy;

public class PmNoClientConnectedException extends Exception {

  private static final long serialVersionUID = 1L;

  public PmNoClientConnectedException() {
    super("No client connected to PM Application");
  }

  public PmNoClientConnectedException(String message) {
    super(message);
  }

}
