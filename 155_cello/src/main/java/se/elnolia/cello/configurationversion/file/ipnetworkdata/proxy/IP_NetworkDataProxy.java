/*
 * Holds one parsed or newly built IP network configuration root element and reads or sets its IP
 * address, subnet mask, broadcast address, O&M cable flag, default gateway next hop and IPv6
 * address through it. The file constructor picks the file name and records it in the
 * BackupRestoreDataHandler singleton before parsing. It then rejects any root that is not an
 * IP_NetworkConfigElement. Setters create the IP address, default gateway or IPv6 child element on
 * first use, so getters stay null until a value is parsed or set. print validates before writing
 * anything.
 */
package se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy;

import java.io.File;
import java.io.PrintStream;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.DefaultGatewayElement;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_AddressOaM_CableValue;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigElement;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IPv6_AddressElement;
import se.elnolia.cello.configurationversion.file.nodeipdata.parser.IP_AddressElement;
import se.elnolia.cello.configurationversion.file.parser.XML_ParserFactory;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.DomProxy;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_RootElement;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Wraps one IP_NetworkConfigElement (the node's IP address, subnet mask, O&amp;M cable, broadcast
 * address, default gateway and IPv6 address) and reads or builds it. A getter returns null when
 * its element is absent.
 */
public class IP_NetworkDataProxy extends DomProxy {

  /**
   * Set by every constructor and never null afterwards; every getter and setter dereferences it
   * without a check.
   */
  private IP_NetworkConfigElement myElement = null;

  /** The interface the IP address is configured on; the file format has no place for it. */
  private String myNodeInterfaceName = null;

  /** Starts an empty document of the given version. */
  public IP_NetworkDataProxy(Integer aVersionValue) {
    // The guard keeps the debug message from being built unless Trace.valid allows level 20 for
    // this class.
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "IP_NetworkDataProxy(Integer aVersionValue)", "aVersionValue: " + aVersionValue);
    }
    // The version is stored in its string form; a null Integer throws NullPointerException here.
    myElement = new IP_NetworkConfigElement(aVersionValue.toString());
  }

  /** Parses the newest IP network configuration file found in the directory. */
  public IP_NetworkDataProxy(String aPathToIP_AddressDir) throws ConfigurationVersionException {
    // Passing false means the second-version file is used whenever it exists in the directory.
    this(aPathToIP_AddressDir, false);
  }

  /**
   * Parses the IP network configuration file in the directory: the first version's file
   * (ipnetworkconfig.xml) if asked for, else ipnetworkconfig2.xml when present.
   */
  public IP_NetworkDataProxy(String aPathToIP_AddressDir, boolean aFirstVersion) throws ConfigurationVersionException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "IP_NetworkDataProxy(String aPathToIP_AddressDir, boolean aFirstVersion)",
          "aPathToIP_AddressDir: " + aPathToIP_AddressDir + "\n\taFirstVersion: " + aFirstVersion);
    }
    String theFileName = BackupRestoreDataHandler.IP_NETWORK_CONFIG_FILE_NAME;
    if (!aFirstVersion && new File(aPathToIP_AddressDir + "/" + BackupRestoreDataHandler.IP_NETWORK_CONFIG_2_FILE_NAME).exists()) {
      theFileName = BackupRestoreDataHandler.IP_NETWORK_CONFIG_2_FILE_NAME;
    }
    // Recorded before parsing so the handler's current file name is the file being parsed while
    // elements are created.
    BackupRestoreDataHandler.instance().setCurrentFileName(theFileName);
    XML_RootElement theRoot = XML_ParserFactory.instance().parseFile(aPathToIP_AddressDir + "/" + theFileName, true);
    // instanceof is false for null too, so a file with no recognised root also lands here and the
    // message says "undefined".
    if (!(theRoot instanceof IP_NetworkConfigElement)) {
      throw new ConfigurationVersionException("Illegal type of XML file given as input parameter,"
          + "\n\tIP_NetworkDataProxy(String aPathToIP_AddressDir, boolean aFirstVersion)\n\tGiven XML file: "
          + aPathToIP_AddressDir + "/" + theFileName + "\n\tRoot element type in this file: "
          + (theRoot == null ? "undefined" : theRoot.getClass().getName()));
    }
    myElement = (IP_NetworkConfigElement) theRoot;
  }

  public String getIP_Address() {
    // All IP address getters go through the same null check, so a document without an IP address
    // element answers null rather than throwing.
    return myElement.getIP_AddressElement() == null ? null : myElement.getIP_AddressElement().getIP_Address();
  }

  public String getSubnetMask() {
    return myElement.getIP_AddressElement() == null ? null : myElement.getIP_AddressElement().getSubnetMask();
  }

  public String getBroadcastAddress() {
    return myElement.getIP_AddressElement() == null ? null : myElement.getIP_AddressElement().getBroadcastAddress();
  }

  /** @return the O&amp;M cable value as written in the file ("yes" or "no"). */
  public String getOaM_Cable() {
    return myElement.getIP_AddressElement() == null ? null : myElement.getIP_AddressElement().getOaM_Cable();
  }

  public boolean isOaM_CableConfigured() {
    // Yes is the receiver, so a null cable value (no IP address element) gives false rather than
    // an exception.
    return IP_AddressOaM_CableValue.Yes.equals(getOaM_Cable());
  }

  public String getNextHopIP_Address() {
    return myElement.getDefaultGatewayElement() == null ? null : myElement.getDefaultGatewayElement().getNextHopIP_Address();
  }

  public void setIP_Address(String anIP_Address) {
    // Creates the IP address element on first use; the other IP address setters share this helper,
    // so any of them may come first.
    getOrCreateIP_AddressElement().setIP_Address(anIP_Address);
  }

  public void setSubnetMask(String aSubnetMask) {
    getOrCreateIP_AddressElement().setSubnetMask(aSubnetMask);
  }

  public void setBroadcastAddress(String aBroadcastAddress) {
    getOrCreateIP_AddressElement().setBroadcastAddress(aBroadcastAddress);
  }

  public void setOaM_Cable(boolean anIsOaM_CableConfigured) {
    // Maps the boolean to the Yes or No value written in the file.
    getOrCreateIP_AddressElement().setOaM_Cable(anIsOaM_CableConfigured ? IP_AddressOaM_CableValue.Yes : IP_AddressOaM_CableValue.No);
  }

  public void setNextHopIP_Address(String aNextHopIP_Address) {
    // The default gateway element is created lazily, like the IP address element.
    if (myElement.getDefaultGatewayElement() == null) {
      myElement.setDefaultGatewayElement(new DefaultGatewayElement());
    }
    myElement.getDefaultGatewayElement().setNextHopIP_Address(aNextHopIP_Address);
  }

  public void setNodeInterfaceName(String aNodeInterfaceName) {
    // Kept only in the proxy and shown by toString; nothing writes it into the element.
    myNodeInterfaceName = aNodeInterfaceName;
  }

  /** The IPv6 element is written only when the node has an IPv6 address. */
  public void setNodeIpv6Address(String anIpv6Address) {
    // A null or empty address leaves the IPv6 element absent, so no empty IPv6 element gets
    // created or printed.
    if (anIpv6Address != null && anIpv6Address.length() > 0) {
      getOrCreateIPv6_AddressElement().setIPv6_Address(anIpv6Address);
    }
  }

  public void setNodeIpv6InterfaceName(String anIpv6InterfaceName) {
    // The interface name is applied only to an IPv6 element that already exists, so call
    // setNodeIpv6Address first; otherwise the name is dropped without notice.
    if (myElement.getIPv6_AddressElement() != null && anIpv6InterfaceName != null) {
      myElement.getIPv6_AddressElement().setNodeIpv6InterfaceName(anIpv6InterfaceName);
    }
  }

  public void print(PrintStream aPrintStream) throws ValidateException {
    // Validation runs first, so an invalid element throws ValidateException before any output
    // reaches the stream.
    myElement.validate();
    myElement.print(aPrintStream);
  }

  public void validate() throws ValidateException {
    myElement.validate();
  }

  private IP_AddressElement getOrCreateIP_AddressElement() {
    if (myElement.getIP_AddressElement() == null) {
      myElement.setIP_AddressElement(new IP_AddressElement());
    }
    return myElement.getIP_AddressElement();
  }

  private IPv6_AddressElement getOrCreateIPv6_AddressElement() {
    if (myElement.getIPv6_AddressElement() == null) {
      myElement.setIPv6_AddressElement(new IPv6_AddressElement());
    }
    return myElement.getIPv6_AddressElement();
  }

  public String toString() {
    // Uses the getters, so absent elements show as "null" instead of throwing.
    return "IP_NetworkDataProxy: " + getIP_Address() + ", " + getSubnetMask() + ", " + getNextHopIP_Address() + ", "
        + myNodeInterfaceName;
  }
}
