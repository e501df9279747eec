/*
 * Detailed-activity event for checking hardware/software compatibility, where callers supply only
 * the source.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Verifying hardware software compatibility".
 */
public class VerifyingHardwareSoftwareCompatibilityEvent extends DetailedActivityEvent {

  public VerifyingHardwareSoftwareCompatibilityEvent(Object aSource) {
    // getSlogan() returns "Verifying hardware software compatibility".
    super(aSource, EnumCVCurrentDetailedActivity.VERIFYING_HARDWARE_SOFTWARE_COMPATIBILITY, "Verifying hardware software compatibility");
  }
}
