package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import java.util.EventObject;

/**
 * A new value of the currentDetailedActivity attribute of the ConfigurationVersion MO (see EnumCVCurrentDetailedActivity).
 */
public class DetailedActivityEvent extends EventObject {

  /** The attribute value. */
  public final int identifier;

  private final String mySlogan;

  public DetailedActivityEvent(Object aSource, int anIdentifier, String aSlogan) {
    super(aSource);
    identifier = anIdentifier;
    mySlogan = aSlogan;
  }

  public String getSlogan() {
    return mySlogan;
  }

  public String toString() {
    return "DetailedActivityEvent: " + identifier + " (" + mySlogan + ")";
  }
}
