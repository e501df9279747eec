/*
 * Each public getter looks up its MO type in the MoRepository, reads one attribute and returns it,
 * with null when the MO or the match is absent. The address and interface getters read the first
 * Ip MO. The subnet and broadcast getters first read the node interface name and then search the
 * EthernetLink MOs for the one with that name. The next hop getter scans the static routes of the
 * first IpRoutingTable MO. Any exception is traced and rethrown as a NodeIP_DataHandlerException
 * through error().
 */
package se.elnolia.cello.configurationversion.util.handler;

import se.elnolia.cello.ipoam.mom.EthernetLink;
import se.elnolia.cello.ipoam.mom.Ip;
import se.elnolia.cello.ipoam.mom.IpRoutingTable;
import se.elnolia.cello.ipoam.mom.StructStaticRoute;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Reads the node's own IP data from its MOs: the address and interface names of the Ip MO, the
 * subnet mask and broadcast address of the EthernetLink MO that carries the node's interface, and
 * the next hop of the default route (0.0.0.0) in the IpRoutingTable MO. A value that the node does
 * not have is returned as null.
 */
public class NodeIP_DataHandler {

  /**
   * Destination address that marks the default route; the next hop of that route is what
   * getNodeNextHopIP_Address returns.
   */
  private static final String DEFAULT_ROUTE = "0.0.0.0";

  public String getIP_Address() throws NodeIP_DataHandlerException {
    try {
      Ip theIp = getIpMo();
      return theIp == null ? null : theIp.getNodeIpAddress(null);
    } catch (Exception e) {
      throw error("getIP_Address()", e);
    }
  }

  public String getNodeInterfaceName() throws NodeIP_DataHandlerException {
    try {
      Ip theIp = getIpMo();
      return theIp == null ? null : theIp.getNodeInterfaceName(null);
    } catch (Exception e) {
      throw error("getNodeInterfaceName()", e);
    }
  }

  public String getNodeIpv6Address() throws NodeIP_DataHandlerException {
    try {
      Ip theIp = getIpMo();
      return theIp == null ? null : theIp.getNodeIpv6Address(null);
    } catch (Exception e) {
      throw error("getNodeIpv6Address()", e);
    }
  }

  public String getNodeIpv6InterfaceName() throws NodeIP_DataHandlerException {
    try {
      Ip theIp = getIpMo();
      return theIp == null ? null : theIp.getNodeIpv6InterfaceName(null);
    } catch (Exception e) {
      throw error("getNodeIpv6InterfaceName()", e);
    }
  }

  public String getSubnetMask() throws NodeIP_DataHandlerException {
    try {
      EthernetLink theLink = getNodeEthernetLinkMo();
      return theLink == null ? null : theLink.getSubnetMask(null);
    } catch (Exception e) {
      throw error("getSubnetMask()", e);
    }
  }

  public String getBroadcastAddress() throws NodeIP_DataHandlerException {
    try {
      EthernetLink theLink = getNodeEthernetLinkMo();
      return theLink == null ? null : theLink.getBroadcastAddress(null);
    } catch (Exception e) {
      throw error("getBroadcastAddress()", e);
    }
  }

  public String getNodeNextHopIP_Address() throws NodeIP_DataHandlerException {
    try {
      MoIterator theIter = MoRepository.instance().lookupType("IpRoutingTable");
      if (theIter == null || !theIter.hasMoreElements()) {
        return null;
      }
      // Only the first IpRoutingTable MO is read; the loop condition treats a null route array
      // like an empty one, giving null.
      Struct[] theRoutes = ((IpRoutingTable) theIter.nextMo()).getStaticRoutes(null);
      for (int i = 0; theRoutes != null && i < theRoutes.length; i++) {
        // Calling equals on the constant means a route whose address is null just fails to match,
        // and the first default route found wins.
        if (DEFAULT_ROUTE.equals(theRoutes[i].getValue(StructStaticRoute.IP_ADDRESS))) {
          return (String) theRoutes[i].getValue(StructStaticRoute.NEXT_HOP_IP_ADDR);
        }
      }
      return null;
    } catch (Exception e) {
      throw error("getNodeNextHopIP_Address()", e);
    }
  }

  private Ip getIpMo() {
    MoIterator theIter = MoRepository.instance().lookupType("Ip");
    return (theIter == null || !theIter.hasMoreElements()) ? null : (Ip) theIter.nextMo();
  }

  /** @return the EthernetLink MO whose interface is the node's interface, else null. */
  private EthernetLink getNodeEthernetLinkMo() throws Exception {
    // Goes through the public getter, so a failure there is traced and wrapped once in it and then
    // again by the calling getter's own catch.
    String theInterfaceName = getNodeInterfaceName();
    MoIterator theIter = MoRepository.instance().lookupType("EthernetLink");
    // A null interface name or iterator ends the search at once with null; otherwise the first
    // EthernetLink whose interface name equals the node's is returned.
    while (theInterfaceName != null && theIter != null && theIter.hasMoreElements()) {
      EthernetLink theLink = (EthernetLink) theIter.nextMo();
      if (theInterfaceName.equals(theLink.getInterfaceName(null))) {
        return theLink;
      }
    }
    return null;
  }

  /**
   * Traces the exception and returns, rather than throws, the wrapping exception, so each caller
   * writes throw error(...) to keep the compiler's flow checks satisfied.
   */
  private NodeIP_DataHandlerException error(String aMethod, Exception anException) {
    Trace.error(getClass(), aMethod, "Exception caught when reading the node's IP data.", anException);
    return new NodeIP_DataHandlerException("Class name: " + getClass().getName() + "\n\t" + aMethod
        + "\n\tException caught when reading the node's IP data.\n\tException: " + anException);
  }
}
