/*
 * Checked exception holding the expected and found parser tokens; both are shown quoted in
 * toString, while getMessage stays null because no message reaches the superclass.
 */
package se.elnolia.cello.support.script;

/**
 * Thrown when the parser meets something which it does not understand.
 */
public class ParseException extends Exception {
  public ParseException(String anExpectedToken, String aFoundToken) {
    expectedToken = anExpectedToken;
    foundToken = aFoundToken;
  }
  
  /**
   * A null token is printed as the text null inside the quotes.
   */
  public String toString() {
    return new StringBuffer("ParseException:")
    .append(" expected='")
    .append(expectedToken)
    .append("',")
    .append(" found='")
    .append(foundToken)
    .append("'")
    .toString();
  }
  
  private String expectedToken;
  private String foundToken;
}
