package se.elnolia.cello.configurationversion.util.mohandler.ip;

/**
 * Reads the IP data of the node's Ip MO.
 */
public interface IpMO_HandlerInterface {

    /** @return the name of the interface the node's IP address is configured on. */
    public String getNodeInterfaceName() throws IpMO_HandlerException;

    /** @return true if the node is reached through the O&amp;M cable. */
    public boolean getIsOaM_CableConfigured() throws IpMO_HandlerException;

    /** @return the O&amp;M cable setting as written in the IP network configuration file. */
    public String getIsOaM_CableConfiguredToString() throws IpMO_HandlerException;
}
