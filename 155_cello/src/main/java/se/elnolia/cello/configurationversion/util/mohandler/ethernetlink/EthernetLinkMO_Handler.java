/*
 * Reads and sets through the first EthernetLink MO of the repository. setIP_AddressData loads the
 * CV's network data through IP_NetworkDataProxyLookup and compares its address, subnet mask and
 * broadcast address with the MO's. Only when one of them differs does it assign all three in a
 * single action. That action runs inside its own transaction, committed on success and rolled back
 * on any exception other than a ConfigurationVersionException.
 */
package se.elnolia.cello.configurationversion.util.mohandler.ethernetlink;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy.IP_NetworkDataProxy;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy.IP_NetworkDataProxyLookup;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.ipoam.mom.EthernetLink;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * Reads the node's EthernetLink MO, the first one the repository holds, and sets its IP address,
 * subnet mask and broadcast address to those of the CV to restore.
 */
public class EthernetLinkMO_Handler implements EthernetLinkMO_handlerInterface {

    public boolean existsEthernetLinkMo() {
        return getEthernetLinkMo() != null;
    }

    /** @return the interface name of the EthernetLink MO, null when there is none. */
    public String getInterfaceName() throws ConfigurationVersionException {
        try {
            EthernetLink theLink = getEthernetLinkMo();
            return theLink == null ? null : theLink.getInterfaceName(null);
        } catch (Exception e) {
            throw error("getInterfaceName()", e);
        }
    }

    /** @return true if the addresses of the CV differed from the node's and have been set. */
    public boolean setIP_AddressData(String aRestoreCV_FilePath, boolean aCompareToFirstVersion)
            throws ConfigurationVersionException {
        Control theControl = null;
        try {
            IP_NetworkDataProxy theCV = IP_NetworkDataProxyLookup.getIP_NetworkDataProxy(aRestoreCV_FilePath, aCompareToFirstVersion);
            EthernetLink theLink = getEthernetLinkMo();
            // Returns false without opening a transaction when there is no MO or when all three
            // values already match; one differing value is enough to reassign all three.
            if (theLink == null || (theCV.getIP_Address().equals(theLink.getIpAddress(null))
                    && theCV.getSubnetMask().equals(theLink.getSubnetMask(null))
                    && theCV.getBroadcastAddress().equals(theLink.getBroadcastAddress(null)))) {
                return false;
            }
            theControl = Transaction.create();
            theLink.actionAssignAllIpAddresses(theCV.getIP_Address(), theCV.getSubnetMask(), theCV.getBroadcastAddress(),
                    Transaction.getCoordinator(theControl));
            // The commit happens only after the action has returned; an exception from the action
            // or from the commit reaches the rollback below.
            Transaction.commit(theControl);
            return true;
        } catch (ConfigurationVersionException e) {
            // Passed on unchanged and without a rollback.
            throw e;
        } catch (Exception e) {
            // theControl is still null when the failure came before Transaction.create(); it is
            // handed to rollback as it is.
            Transaction.rollback(theControl);
            throw error("setIP_AddressData(String aRestoreCV_FilePath, boolean aCompareToFirstVersion)", e);
        }
    }

    private static EthernetLink getEthernetLinkMo() {
        MoIterator theIter = MoRepository.instance().lookupType("EthernetLink");
        return (theIter == null || !theIter.hasMoreElements()) ? null : (EthernetLink) theIter.nextMo();
    }

    private ConfigurationVersionException error(String aMethod, Exception anException) {
        // Builds the exception from the class name, method and cause text only; unlike in
        // NodeIP_DataHandler, nothing is traced here.
        return new ConfigurationVersionException("Class name: " + getClass().getName() + "\n\t" + aMethod
                + "\n\tException: " + anException);
    }
}
