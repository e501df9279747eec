/*
 * Detailed-activity event for an executed emergency restore, where only the event source comes
 * from the caller.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Emergency restore executed".
 */
public class EmergencyRestoreExecutedEvent extends DetailedActivityEvent {

  public EmergencyRestoreExecutedEvent(Object aSource) {
    // The slogan is returned by getSlogan() and appears in parentheses in toString.
    super(aSource, EnumCVCurrentDetailedActivity.EMERGENCY_RESTORE_EXECUTED, "Emergency restore executed");
  }
}
