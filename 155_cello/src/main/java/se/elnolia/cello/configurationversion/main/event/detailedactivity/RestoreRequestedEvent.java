/*
 * Detailed-activity event for a requested restore, where only the source is supplied.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Restore requested".
 */
public class RestoreRequestedEvent extends DetailedActivityEvent {

  public RestoreRequestedEvent(Object aSource) {
    // The slogan and the RESTORE_REQUESTED code are identical across instances.
    super(aSource, EnumCVCurrentDetailedActivity.RESTORE_REQUESTED, "Restore requested");
  }
}
