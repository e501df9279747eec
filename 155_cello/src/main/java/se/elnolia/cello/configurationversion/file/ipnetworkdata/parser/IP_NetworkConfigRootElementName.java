package se.elnolia.cello.configurationversion.file.ipnetworkdata.parser;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * The name of the root element of the IP network configuration file.
 */
public class IP_NetworkConfigRootElementName extends Enumer {

  public static final IP_NetworkConfigRootElementName IP_NetworkConfig = new IP_NetworkConfigRootElementName("IpNetworkConfig");

  private IP_NetworkConfigRootElementName(String aValue) {
    super(aValue);
  }
}
