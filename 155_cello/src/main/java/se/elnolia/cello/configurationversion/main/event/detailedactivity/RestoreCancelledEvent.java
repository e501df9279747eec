/*
 * Detailed-activity event for a cancelled restore, where only the source comes from the caller.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Restore cancelled".
 */
public class RestoreCancelledEvent extends DetailedActivityEvent {

  public RestoreCancelledEvent(Object aSource) {
    // The identifier is read from RESTORE_CANCELLED when the event is constructed.
    super(aSource, EnumCVCurrentDetailedActivity.RESTORE_CANCELLED, "Restore cancelled");
  }
}
