package se.elnolia.cello.configurationversion.util.mohandler.iphostlink;

/**
 * Reads the IpHostLink MO of the node.
 */
public interface IpHostLinkMO_HandlerInterface {

    public boolean existsIpHostLinkMo() throws IpHostLinkMO_HandlerException;

    public String getInterfaceName() throws IpHostLinkMO_HandlerException;
}
