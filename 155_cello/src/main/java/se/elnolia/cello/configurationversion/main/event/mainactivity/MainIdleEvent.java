/*
 * Main-activity event for the idle state, where only the source is given.
 */
package se.elnolia.cello.configurationversion.main.event.mainactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentMainActivity;

/**
 * The currentMainActivity "Idle".
 */
public class MainIdleEvent extends MainActivityEvent {

  public MainIdleEvent(Object aSource) {
    // The code comes from EnumCVCurrentMainActivity, not from the detailed-activity enum that
    // IdleEvent uses.
    super(aSource, EnumCVCurrentMainActivity.IDLE, "Idle");
  }
}
