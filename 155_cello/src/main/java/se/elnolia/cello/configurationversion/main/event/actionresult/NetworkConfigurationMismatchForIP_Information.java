/*
 * Action result information value for an IP network configuration mismatch, derived from the plain
 * information base rather than the error base.
 */
package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Network configuration mismatch for IP".
 */
public class NetworkConfigurationMismatchForIP_Information extends ActionInformationResultInformation {

  public NetworkConfigurationMismatchForIP_Information() {
    // The constructor takes no arguments, so every instance carries the same code and slogan.
    super(EnumCVActionResultInformation.NETWORK_CONFIGURATION_MISMATCH_FOR_IP, "Network configuration mismatch for IP");
  }
}
