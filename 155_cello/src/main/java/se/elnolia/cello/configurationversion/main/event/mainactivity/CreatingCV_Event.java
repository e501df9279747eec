/*
 * Main-activity event for CV creation, where the caller supplies only the source.
 */
package se.elnolia.cello.configurationversion.main.event.mainactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentMainActivity;

/**
 * The currentMainActivity "Creating cv".
 */
public class CreatingCV_Event extends MainActivityEvent {

  public CreatingCV_Event(Object aSource) {
    // toString gives "MainActivityEvent: <identifier> (Creating cv)".
    super(aSource, EnumCVCurrentMainActivity.CREATING_CV, "Creating cv");
  }
}
