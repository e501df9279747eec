/*
 * Detailed-activity event for checking hardware compatibility, where only the event source is
 * supplied.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Verifying hardware compatibility".
 */
public class VerifyingHardwareCompatibilityEvent extends DetailedActivityEvent {

  public VerifyingHardwareCompatibilityEvent(Object aSource) {
    // The identifier and slogan are the same for every instance.
    super(aSource, EnumCVCurrentDetailedActivity.VERIFYING_HARDWARE_COMPATIBILITY, "Verifying hardware compatibility");
  }
}
