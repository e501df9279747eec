package se.elnolia.cello.configurationversion.main.event.mainactivity;

import java.util.EventObject;

/**
 * A new value of the currentMainActivity attribute of the ConfigurationVersion MO (see EnumCVCurrentMainActivity).
 */
public class MainActivityEvent extends EventObject {

  /** The attribute value. */
  public final int identifier;

  private final String mySlogan;

  public MainActivityEvent(Object aSource, int anIdentifier, String aSlogan) {
    super(aSource);
    identifier = anIdentifier;
    mySlogan = aSlogan;
  }

  public String getSlogan() {
    return mySlogan;
  }

  public String toString() {
    return "MainActivityEvent: " + identifier + " (" + mySlogan + ")";
  }
}
