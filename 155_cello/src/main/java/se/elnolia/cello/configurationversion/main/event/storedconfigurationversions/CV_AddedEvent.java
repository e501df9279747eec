package se.elnolia.cello.configurationversion.main.event.storedconfigurationversions;

import java.util.EventObject;

/**
 * A CV has been added to the stored configuration versions of the node.
 */
public class CV_AddedEvent extends EventObject {

  public final String cvName;

  public CV_AddedEvent(Object aSource, String aCV_Name) {
    super(aSource);
    cvName = aCV_Name;
  }

  public String toString() {
    return "CV_AddedEvent: " + cvName;
  }
}
