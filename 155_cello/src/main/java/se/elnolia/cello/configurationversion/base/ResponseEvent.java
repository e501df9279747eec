package se.elnolia.cello.configurationversion.base;

import java.util.EventObject;

/**
 * The answer of a CV sub function (e.g. verify restore) to a request on a CV.
 */
public abstract class ResponseEvent extends EventObject {

  private final String myCV_Name;

  public ResponseEvent(Object aSource, String aCV_Name) {
    super(aSource);
    myCV_Name = aCV_Name;
  }

  public String getCV_Name() {
    return myCV_Name;
  }

  public String toString() {
    return getClass().getName() + ": " + myCV_Name;
  }
}
