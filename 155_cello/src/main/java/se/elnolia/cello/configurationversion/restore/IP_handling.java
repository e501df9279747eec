/*
 * Decides whether the IP settings from a restore CV are applied to the node, and applies them
 * through the Ethernet link and IP routing table MO handlers. setIP_AddressData reads the backup's
 * OaM cable state through an IP network data proxy and compares it with the node's. It sets the IP
 * address and next-hop address only when both report the cable as configured. The result tells
 * whether either setter changed something, and every failure leaves as a RestoreException.
 */
package se.elnolia.cello.configurationversion.restore;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy.IP_NetworkDataProxy;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy.IP_NetworkDataProxyLookup;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.util.handler.NodeIP_DataHandler;
import se.elnolia.cello.configurationversion.util.mohandler.ip.IpMO_HandlerException;
import se.elnolia.cello.configurationversion.util.mohandler.ip.IpMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Holds no state, so a fresh instance per call, as EmergencyRestorer creates, behaves the same as
 * a shared one.
 */
public class IP_handling {
    /**
     * Sets or replaces the IP related data on the node.
     * @param aRestoreCV_FilePath the restore CV file path.
     * @param aCompareToFirstVersion true if only comparing to first version shall be made
     *
     * @return true if the IP data has been set.
     *
     * @exception RestoreException
     */
    public boolean setIP_AddressData(String aRestoreCV_FilePath, boolean aCompareToFirstVersion) throws RestoreException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "setIP_AddressData(String aRestoreCV_FilePath, boolean aCompareToFirstVersion)",
                "aRestoreCV_FilePath: " + aRestoreCV_FilePath + "\n\taCompareToFirstVersion: " + aCompareToFirstVersion);

        try {
            // The proxy is looked up from the same path and comparison flag that are later passed
            // to both setters.
            IP_NetworkDataProxy ip_NetworkDataProxy = IP_NetworkDataProxyLookup.getIP_NetworkDataProxy(aRestoreCV_FilePath, aCompareToFirstVersion);
            boolean backupCV_OaM_CableConfigured = ip_NetworkDataProxy.isOaM_CableConfigured();

            // IP data is only set when both the node and the backup CV have the OaM cable configured.
            IpMO_HandlerInterface iP_MO_HandlerInterface = ServiceFinder.getIpMO_HandlerInterface();
            // Both checks must be true; if either the node or the backup CV lacks a configured OaM
            // cable, the else branch returns false without touching any IP data.
            if (iP_MO_HandlerInterface.getIsOaM_CableConfigured() &&
                backupCV_OaM_CableConfigured) {
                Trace.log1(this.getClass(), "setIP_AddressData(String aRestoreCV_FilePath)",
                    "The node was configured with OaM Cable and the backup CV was made with configured OaM cable.\n\tSetting the IP " +
                    "address and after that the routing table " +
                    "entry is edited, if required.");

                // The address is set before the routing-table next hop, and both calls run once
                // this branch is entered, even if the first reports no change.
                boolean ipAddressDataHasBeenSet = ServiceFinder.getEthernetLinkMO_handlerInterface().setIP_AddressData(aRestoreCV_FilePath, aCompareToFirstVersion);

                boolean nextHopIPAddressHasBeenSet = ServiceFinder.getIP_RoutingTableMO_handlerInterface().setNodeNextHopIP_Address(aRestoreCV_FilePath, aCompareToFirstVersion);

                if (Trace.valid(this.getClass(), 20))
                    Trace.debug(this.getClass(), 20, "setIP_AddressData(String aRestoreCV_FilePath)",
                        "ipAddressDataHasBeenSet: " + ipAddressDataHasBeenSet);
                if (Trace.valid(this.getClass(), 20))
                    Trace.debug(this.getClass(), 20, "setIP_AddressData(String aRestoreCV_FilePath)",
                        "nextHopIPAddressHasBeenSet: " + nextHopIPAddressHasBeenSet);

                // True if at least one setter reported a change: address set and next hop
                // unchanged gives true, and both unchanged gives false.
                return (ipAddressDataHasBeenSet || nextHopIPAddressHasBeenSet) ? true : false;
            } else { // OaM cable is not configured in both the node and the backup CV.

                // Both addresses are read only for the log message below; this branch makes no
                // change to the node.
                String backupCV_IP_Address = ip_NetworkDataProxy.getIP_Address();
                String nodeLogHostIPAddress = new NodeIP_DataHandler().getIP_Address();
                Trace.log1(this.getClass(), "setIP_AddressData(String aRestoreCV_FilePath)",
                    "The OaM cable wasn't configured in both the node and in the backup CV i.e. no IP configuration will " +
                    "be performed by the backup restore function.\n\tThe IP address in backup CV: " + nodeLogHostIPAddress +
                        "\n\tThe IP address on node (before restore): " + backupCV_IP_Address + "\n\tThe OaM Cable configured on node: " +
                        ip_NetworkDataProxy.getOaM_Cable() + "\n\tThe OaM Cable configured on CV: " +
                        iP_MO_HandlerInterface.getIsOaM_CableConfiguredToString());
                return false;
            }
        } catch (IpMO_HandlerException ipMO_HandlerException) {
            // The two expected handler exception types are rewrapped with only their text and no
            // trace entry, while any other Throwable is traced with the path before it is wrapped.
            throw new RestoreException(ipMO_HandlerException.toString());
        } catch (ConfigurationVersionException cvExcp) {
            throw new RestoreException(cvExcp.toString());
        } catch (Throwable thr) {
            Trace.error(this.getClass(), "setIP_AddressData(String aRestoreCV_FilePath)",
                "Throwable caught.\n\taRestoreCV_FilePath: " + aRestoreCV_FilePath, thr);

            throw new RestoreException("Class name: " + this.getClass().getName() + "\n\tsetIP_AddressData(String aRestoreCV_FilePath)" + "\n\tThrowable caught." +
                    "\n\taRestoreCV_FilePath: " + aRestoreCV_FilePath + "\n\tThrowable data: " + thr.toString());
        }
    }
}
