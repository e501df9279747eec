/*
 * Compares four IP values of a CV, read from the IP network configuration file in the restore
 * directory, with the same values built from the node. Each value is sorted into the matching, not
 * matching, not present in node or not present in CV list of an IP_InfoDiffInformation.
 * getIP_DifferenceInfo builds both proxies and calls compare once per value in a fixed order,
 * which is also the order of entries within each list. Unexpected XML content is rethrown as it
 * is; every other failure becomes a VerifyException.
 */
package se.elnolia.cello.configurationversion.verify.ip;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.create.IP_NetworkDataFileCreator;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigSubElementName;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy.IP_NetworkDataProxy;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy.IP_NetworkDataProxyLookup;
import se.elnolia.cello.configurationversion.file.nodeipdata.parser.DefaultGatewayAttributeName;
import se.elnolia.cello.configurationversion.file.nodeipdata.parser.IP_AddressAttributeName;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.configurationversion.verify.base.ValueComparer;
import se.elnolia.cello.configurationversion.verify.base.VerifyException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * Compares the IP network configuration (IP address, subnet mask, broadcast address, default
 * gateway) stored in a CV with that of the node.
 */
public class IP_Verifier {

  /**
   * @param aPathToRestoreFiles
   *          the directory holding the IP network configuration file of the CV
   */
  public IP_InfoDiffInformation getIP_DifferenceInfo(String aPathToRestoreFiles)
      throws VerifyException, UnexpectedXML_FileContentException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getIP_DifferenceInfo(String aPathToRestoreFiles)", "aPathToRestoreFiles: " + aPathToRestoreFiles);
    }
    try {
      IP_NetworkDataProxy theCV = IP_NetworkDataProxyLookup.getIP_NetworkDataProxy(aPathToRestoreFiles, false);
      // Builds the node's side as an IP_NetworkDataProxy too, so the same getters can be read from
      // both sides value by value.
      IP_NetworkDataProxy theNode = new IP_NetworkDataFileCreator().createDom();
      IP_InfoDiffInformation theDiff = new IP_InfoDiffInformation();
      compare(theDiff, IP_NetworkConfigSubElementName.IP_Address, IP_AddressAttributeName.IP_Address, theCV.getIP_Address(), theNode.getIP_Address());
      // The subnet mask and broadcast address are filed under the IP address element; only the
      // next hop is filed under the default gateway element.
      compare(theDiff, IP_NetworkConfigSubElementName.IP_Address, IP_AddressAttributeName.SubnetMask, theCV.getSubnetMask(), theNode.getSubnetMask());
      compare(theDiff, IP_NetworkConfigSubElementName.IP_Address, IP_AddressAttributeName.BroadcastAddress, theCV.getBroadcastAddress(), theNode.getBroadcastAddress());
      compare(theDiff, IP_NetworkConfigSubElementName.DefaultGateway, DefaultGatewayAttributeName.NextHopIP_Address, theCV.getNextHopIP_Address(), theNode.getNextHopIP_Address());
      return theDiff;
    } catch (UnexpectedXML_FileContentException e) {
      throw e;
    } catch (ConfigurationVersionException e) {
      throw new VerifyException(e.toString());
    } catch (Throwable t) {
      Trace.error(getClass(), "getIP_DifferenceInfo(String aPathToRestoreFiles)", "Throwable caught.", t);
      throw new VerifyException("Class name: " + getClass().getName() + "\n\tgetIP_DifferenceInfo(String aPathToRestoreFiles)"
          + "\n\tThrowable caught.\n\tThrowable: " + t);
    }
  }

  private static void compare(IP_InfoDiffInformation aDiff, Enumer aType, Enumer aName, String aValueInCV, String aValueInNode) {
    switch (ValueComparer.compare(aValueInCV, aValueInNode)) {
    case ValueComparer.MATCHING:
      aDiff.matching.add(new MasterIP_Info(aType, aName, aValueInCV));
      break;
    case ValueComparer.NOT_MATCHING:
      aDiff.notMatching.add(new ComparedIP_Info(aType, aName, aValueInCV, aValueInNode));
      break;
    case ValueComparer.NOT_PRESENT_IN_NODE:
      aDiff.notPresentInNode.add(new MasterIP_Info(aType, aName, aValueInCV));
      break;
    case ValueComparer.NOT_PRESENT_IN_CV:
      aDiff.notPresentInCV.add(new MasterIP_Info(aType, aName, aValueInNode));
      break;
    // Any other comparer result adds no entry to any list.
    default:
    }
  }
}
