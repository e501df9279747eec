package se.elnolia.cello.configurationversion.util.mohandler.ethernetlink;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Reads the EthernetLink MO of the node and sets its IP address data at restore.
 */
public interface EthernetLinkMO_handlerInterface {

    public boolean existsEthernetLinkMo() throws ConfigurationVersionException;

    public String getInterfaceName() throws ConfigurationVersionException;

    /**
     * Sets the IP address data of the EthernetLink MO from the IP network configuration file of
     * the CV to restore.
     *
     * @return true if the data has been set.
     */
    public boolean setIP_AddressData(String aRestoreCV_FilePath, boolean aCompareToFirstVersion)
            throws ConfigurationVersionException;
}
