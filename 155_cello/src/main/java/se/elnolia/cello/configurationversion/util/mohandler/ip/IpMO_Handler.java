package se.elnolia.cello.configurationversion.util.mohandler.ip;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.create.IP_NetworkDataFileCreator;
import se.elnolia.cello.configurationversion.util.handler.NodeIP_DataHandler;

/**
 * Reads the node's Ip MO: its node interface name, and whether the node's O&M traffic goes
 * through the OaM cable (its EthernetLink) as the node's IP network data gives it.
 */
public class IpMO_Handler implements IpMO_HandlerInterface {

    public String getNodeInterfaceName() throws IpMO_HandlerException {
        try {
            return new NodeIP_DataHandler().getNodeInterfaceName();
        } catch (Exception e) {
            throw error("getNodeInterfaceName()", e);
        }
    }

    public boolean getIsOaM_CableConfigured() throws IpMO_HandlerException {
        try {
            return new IP_NetworkDataFileCreator().createDom().isOaM_CableConfigured();
        } catch (Exception e) {
            throw error("getIsOaM_CableConfigured()", e);
        }
    }

    public String getIsOaM_CableConfiguredToString() throws IpMO_HandlerException {
        return String.valueOf(getIsOaM_CableConfigured());
    }

    private IpMO_HandlerException error(String aMethod, Exception anException) {
        return new IpMO_HandlerException("Class name: " + getClass().getName() + "\n\t" + aMethod
                + "\n\tException: " + anException);
    }
}
