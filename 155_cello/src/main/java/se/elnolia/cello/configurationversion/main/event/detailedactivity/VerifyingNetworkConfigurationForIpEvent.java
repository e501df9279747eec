/*
 * Detailed-activity event for verifying the IP network configuration, where only the source comes
 * from the caller.
 */
package se.elnolia.cello.configurationversion.main.event.detailedactivity;

import se.elnolia.cello.su.mom.EnumCVCurrentDetailedActivity;

/**
 * The currentDetailedActivity "Verifying network configuration for ip".
 */
public class VerifyingNetworkConfigurationForIpEvent extends DetailedActivityEvent {

  public VerifyingNetworkConfigurationForIpEvent(Object aSource) {
    // The identifier comes from VERIFYING_NETWORK_CONFIGURATION_FOR_IP.
    super(aSource, EnumCVCurrentDetailedActivity.VERIFYING_NETWORK_CONFIGURATION_FOR_IP, "Verifying network configuration for ip");
  }
}
