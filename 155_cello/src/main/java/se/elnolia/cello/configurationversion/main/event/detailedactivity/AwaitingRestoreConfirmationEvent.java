/*
 * Event for the awaiting-restore-confirmation activity, which fixes the identifier and slogan so
 * that callers supply only the source.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Awaiting restore confirmation".
 */
public class AwaitingRestoreConfirmationEvent extends DetailedActivityEvent {

  public AwaitingRestoreConfirmationEvent(Object aSource) {
    // toString then gives "DetailedActivityEvent: <identifier> (Awaiting restore confirmation)".
    super(aSource, EnumCVCurrentDetailedActivity.AWAITING_RESTORE_CONFIRMATION, "Awaiting restore confirmation");
  }
}
