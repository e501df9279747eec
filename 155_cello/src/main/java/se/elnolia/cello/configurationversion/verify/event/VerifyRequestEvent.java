package se.elnolia.cello.configurationversion.verify.event;

import java.util.EventObject;

/**
 * A request to verify a CV before it is restored.
 */
public class VerifyRequestEvent extends EventObject {

  public final String cvName;

  public VerifyRequestEvent(Object aSource, String aCV_Name) {
    super(aSource);
    cvName = aCV_Name;
  }

  public String toString() {
    return "VerifyRequestEvent: " + cvName;
  }
}
