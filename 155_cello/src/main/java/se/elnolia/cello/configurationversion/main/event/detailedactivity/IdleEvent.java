/*
 * Detailed-activity event for the idle state, where only the source is given.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Idle".
 */
public class IdleEvent extends DetailedActivityEvent {

  public IdleEvent(Object aSource) {
    // toString yields "DetailedActivityEvent: <identifier> (Idle)".
    super(aSource, EnumCVCurrentDetailedActivity.IDLE, "Idle");
  }
}
