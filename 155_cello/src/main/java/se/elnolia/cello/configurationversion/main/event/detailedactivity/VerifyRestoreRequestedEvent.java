/*
 * Detailed-activity event for a requested restore verification, where only the source varies.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Verify restore requested".
 */
public class VerifyRestoreRequestedEvent extends DetailedActivityEvent {

  public VerifyRestoreRequestedEvent(Object aSource) {
    // getSlogan() returns "Verify restore requested".
    super(aSource, EnumCVCurrentDetailedActivity.VERIFY_RESTORE_REQUESTED, "Verify restore requested");
  }
}
