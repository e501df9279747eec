/*
 * Checked exception that keeps the missing LDN and shows it only through toString, since no
 * message reaches the superclass.
 */
package se.elnolia.cello.support.script;

/**
 * Thrown when an LDN doesn't exist.
 */
public class NonExistingLdnException extends Exception {
  public NonExistingLdnException(String aLdn) {
    ldn = aLdn;
  }

  public String toString() {
    return new StringBuffer("NonExistingLDNException: LDN='")
        .append(
            ldn).append("'")
        .toString();
  }

  private String ldn;
}
