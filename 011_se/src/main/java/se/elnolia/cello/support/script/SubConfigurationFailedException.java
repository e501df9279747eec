package se.elnolia.cello.support.script;

/**
 * Thrown when a sub configuration failed.
 */
public class SubConfigurationFailedException  extends Exception {
  /**
   * The exception carries no detail. This returns only the short class name, and getMessage()
   * stays null.
   */
  public String toString() {
    return "SubConfigurationFailedException";
  }
}
