package se.elnolia.cello.configurationversion.util.mohandler.iproutingtable;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Sets the node's default gateway in the IpRoutingTable MO at restore.
 */
public interface IP_RoutingTableMO_handlerInterface {

    /**
     * Sets the next hop IP address of the node from the IP network configuration file of the CV
     * to restore.
     *
     * @return true if the address has been set.
     */
    public boolean setNodeNextHopIP_Address(String aRestoreCV_FilePath, boolean aCompareToFirstVersion)
            throws ConfigurationVersionException;
}
