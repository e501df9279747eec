package se.elnolia.cello.support.debug;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers for trace texts.
 */
public class Util {

  private Util() {
  }

  /**
   * @return the stack trace of t as printed by printStackTrace
   */
  public static String stack2string(Throwable t) {
    StringWriter text = new StringWriter();
    t.printStackTrace(new PrintWriter(text));
    return text.toString();
  }
}
