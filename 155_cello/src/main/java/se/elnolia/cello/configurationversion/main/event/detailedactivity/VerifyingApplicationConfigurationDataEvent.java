/*
 * Detailed-activity event for verifying application configuration data, where callers supply only
 * the event source.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Verifying application configuration data".
 */
public class VerifyingApplicationConfigurationDataEvent extends DetailedActivityEvent {

  public VerifyingApplicationConfigurationDataEvent(Object aSource) {
    // The identifier comes from VERIFYING_APPLICATION_CONFIGURATION_DATA, and the slogan is fixed.
    super(aSource, EnumCVCurrentDetailedActivity.VERIFYING_APPLICATION_CONFIGURATION_DATA, "Verifying application configuration data");
  }
}
