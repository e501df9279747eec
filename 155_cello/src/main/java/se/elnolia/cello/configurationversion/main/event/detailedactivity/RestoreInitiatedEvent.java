/*
 * Detailed-activity event for an initiated restore, where callers pass only the source.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Restore initiated".
 */
public class RestoreInitiatedEvent extends DetailedActivityEvent {

  public RestoreInitiatedEvent(Object aSource) {
    // toString prints the RESTORE_INITIATED value followed by "(Restore initiated)".
    super(aSource, EnumCVCurrentDetailedActivity.RESTORE_INITIATED, "Restore initiated");
  }
}
