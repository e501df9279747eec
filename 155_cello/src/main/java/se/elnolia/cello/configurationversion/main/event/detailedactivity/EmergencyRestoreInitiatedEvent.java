/*
 * Detailed-activity event marking an emergency restore as initiated, where the caller gives only
 * the source.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Emergency restore initiated".
 */
public class EmergencyRestoreInitiatedEvent extends DetailedActivityEvent {

  public EmergencyRestoreInitiatedEvent(Object aSource) {
    // identifier is set from EMERGENCY_RESTORE_INITIATED and is read as a public final field.
    super(aSource, EnumCVCurrentDetailedActivity.EMERGENCY_RESTORE_INITIATED, "Emergency restore initiated");
  }
}
