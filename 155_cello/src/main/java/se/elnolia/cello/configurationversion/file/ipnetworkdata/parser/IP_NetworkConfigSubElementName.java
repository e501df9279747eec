package se.elnolia.cello.configurationversion.file.ipnetworkdata.parser;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the elements in the root element of the IP network configuration file.
 */
public class IP_NetworkConfigSubElementName extends BackupRestoreXmlProperty {

  public static final IP_NetworkConfigSubElementName IP_Address = new IP_NetworkConfigSubElementName("IpAddress", false);
  public static final IP_NetworkConfigSubElementName DefaultGateway = new IP_NetworkConfigSubElementName("DefaultGateway", false);
  public static final IP_NetworkConfigSubElementName IPv6_Address = new IP_NetworkConfigSubElementName("Ipv6Address", false);

  private IP_NetworkConfigSubElementName(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }
}
